package app.ui.handler;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ScrollView;

import com.seldara.yedw.activity.DetailActivity;

/**
 * Renders the share layout into an image and offers it through the system share chooser.
 */
public final class DetailShareClickListener implements View.OnClickListener {
    public final DetailActivity activity;

    public DetailShareClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The share layout is shown while it is drawn, then hidden again after the chooser is
        // started, or at once when the image cannot be stored.
        activity.binding.contentLayout.setVisibility(View.INVISIBLE);
        activity.binding.shareScrollView.setVisibility(View.VISIBLE);
        ScrollView scrollView = activity.binding.shareScrollView;
        int totalHeight = 0;

        int index;
        // Adds up the children's heights so the bitmap covers the whole scrollable content, not
        // just the visible area.
        for (index = 0; index < scrollView.getChildCount(); ++index) {
            totalHeight += scrollView.getChildAt(index).getHeight();
        }

        // createBitmap rejects a zero width or height, so the scroll view must already be laid out
        // with content. RGB_565 uses 2 bytes per pixel, for example 1080 × 3000 is about 6.5 MB.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), totalHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        Intent intent = new Intent(Intent.ACTION_SEND);
        ContentResolver resolver = activity.getContentResolver();
        DetailActivity detailActivity = activity;
        // The image is stored in the media store so other apps can read it by content URI; when
        // it cannot be stored there is nothing to share.
        String imageUri = MediaStore.Images.Media.insertImage(
                resolver,
                bitmap,
                null,
                null
        );
        if (imageUri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri));
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            detailActivity.startActivity(Intent.createChooser(intent, "分享到"));
        }
        activity.binding.contentLayout.setVisibility(View.VISIBLE);
        activity.binding.shareScrollView.setVisibility(View.INVISIBLE);
    }
}
