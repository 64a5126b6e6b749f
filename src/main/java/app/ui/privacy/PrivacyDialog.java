/*
 * Builds the privacy consent dialog. onCreate sizes the window, fills the title and both buttons,
 * and turns two ranges of the summary text into coloured clickable links. Each link span opens
 * WebViewActivity through openWebPage. The agree and disagree listeners read the dialog's listener
 * field only when tapped, so it has to be set before a tap for them to act.
 */
package app.ui.privacy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.seldara.yedw.R;
import com.seldara.yedw.activity.WebViewActivity;

public class PrivacyDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public TextView agreeButton;
    public TextView disagreeButton;

    /**
     * Both button listeners read this field at click time, cast it to PrivacyHolder, and do
     * nothing while it is null.
     */
    public PrivacyDialogListener listener;

    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    /**
     * Shared by both link spans: it puts the url and title in a bundle and starts WebViewActivity
     * from the dialog's context.
     */
    public static void openWebPage(PrivacyDialog dialog,String url,String title) {
        Bundle bundle=new Bundle();
        bundle.putString("url",url);
        bundle.putString("title",title);
        Intent intent=new Intent(dialog.getContext(), WebViewActivity.class);
        intent.putExtras(bundle);
        dialog.getContext().startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_dialog_layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Resources resources=Resources.getSystem();
        // Converts 300 dp to pixels using the system display metrics; for example, density 2.0
        // gives a width of 600 px.
        int size=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,300,resources.getDisplayMetrics());
        params.width=size;
        window.setAttributes(params);
        // Taps outside the dialog do not dismiss it, so the user has to answer through the
        // buttons.
        setCanceledOnTouchOutside(false);

        agreeButton=findViewById(R.id.agree);
        disagreeButton=findViewById(R.id.disagree);
        titleView=findViewById(R.id.title);
        messageView=findViewById(R.id.message);

        String title="隐私政策及服务协议概要";
        String agreeText="同意";
        String disagreeText="暂不使用";
        titleView.setText(title);
        agreeButton.setText(agreeText);
        disagreeButton.setText(disagreeText);

        SpannableStringBuilder sb=new SpannableStringBuilder();
        sb.append(getContext().getResources().getString(R.string.privacy_summary));
        // Character ranges of the service and privacy links within the description text
        final int start1=40;
        final int end1=46;
        ServiceAgreementSpan spanWeb=new ServiceAgreementSpan(this);
        final int start2=47;
        final int end2=53;
        PrivacyPolicySpan spanWeb2=new PrivacyPolicySpan(this);
        sb.setSpan(spanWeb,start1,end1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(spanWeb2, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(sb);

        // Colours the same two ranges that the clickable spans cover, so the link text stands out
        // from the rest of the summary.
        ForegroundColorSpan webColoredSpan1=new ForegroundColorSpan(Color.parseColor("#6B8DFF"));
        ForegroundColorSpan webColoredSpan2=new ForegroundColorSpan(Color.parseColor("#6B8DFF"));
        sb.setSpan(webColoredSpan1, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(webColoredSpan2, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod passes taps on the text to the ClickableSpans; without it the links
        // would not respond.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(sb);

        // A transparent highlight hides the coloured background that would otherwise appear while
        // a link is pressed.
        messageView.setHighlightColor(getContext().getResources().getColor(R.color.transparent));

        // Each listener keeps this dialog and reads its listener field only when clicked.
        agreeButton.setOnClickListener(new AgreeClickListener(this));
        disagreeButton.setOnClickListener(new DisagreeClickListener(this));
    }

    @Override
    public void show() {
        super.show();
    }

    public interface PrivacyDialogListener {
    }
}
