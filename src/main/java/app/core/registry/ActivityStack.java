/*
 * Lazily creates one shared ActivityStack, and creating it sets up the static list of weak
 * activity references.
 */
package app.core.registry;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    public static volatile ActivityStack instance;
    public static List<WeakReference<Activity>> activityRefs;

    // Creating the instance resets the tracked activity list
    public ActivityStack(){
        activityRefs=new ArrayList<>();
    }

    /**
     * Checks for null twice, the second time under the class lock, so racing first callers still
     * create only one instance.
     */
    public static ActivityStack getInstance(){
        if (instance==null){
            synchronized (ActivityStack.class){
                if (instance==null){
                    instance=new ActivityStack();
                }
            }
        }
        return instance;
    }
}
