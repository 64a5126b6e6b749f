/*
 * Opens CollectActivity for the type in a tapped TypeAdapter row, starting it from the fragment
 * held by the adapter's item listener. It does nothing while that listener is null.
 */
package app.ui.listener;

import app.ui.listener2.TypeAdapterCallback;

import android.content.Intent;
import android.view.View;

import com.seldara.yedw.activity.CollectActivity;
import com.seldara.yedw.adapter.TypeAdapter;

public class TypeItemClickListener implements View.OnClickListener{
    public final TypeAdapter adapter;
    public final TypeAdapter.TypeViewHolder holder;

    public TypeItemClickListener(TypeAdapter adapter, TypeAdapter.TypeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TypeAdapter.OnItemClickListener listener=adapter.listener;
        if (listener!=null){
            Integer type=adapter.types.get(holder.getAdapterPosition());
            TypeAdapterCallback handler= (TypeAdapterCallback) listener;
            Intent intent=new Intent(handler.fragment.getActivity(), CollectActivity.class);
            // Because type is an Integer, overload resolution selects putExtra(String,
            // Serializable), so the value is stored as a Serializable extra.
            intent.putExtra("data",type);
            handler.fragment.startActivity(intent);
        }
    }
}
