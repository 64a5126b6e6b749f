package com.seldara.yedw.adapter;

import a.b.a.b_2;
import a.b.a.e_2;
import a.b.a.f;
import a.b.a.o.a_2;
import a.b.a.o.d_2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seldara.yedw.R;
import com.seldara.yedw.bean.BannerBean;
import com.seldara.yedw.weight.holder.AdViewHolder;
import com.seldara.yedw.weight.holder.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

/**
 * Banner adapter with two view types. Type 0 shows an image; any other type hosts an ad view.
 */
public class ImageAdapter extends BannerAdapter<BannerBean, RecyclerView.ViewHolder> {

    @Override
    public int getItemViewType(int position) {
        // Banner positions include looping extras, so getRealPosition maps back to the data index
        // before the type is read.
        return getData(getRealPosition(position)).getItemType();
    }

    public ImageAdapter(List<BannerBean> datas) {
        super(datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Any nonzero type gets the ad layout. onBindView applies the same zero test to choose the
        // cast.
        if (viewType == 0) {
            View view = BannerUtils.getView(parent, R.layout.item_banner);
            return new ImageHolder(view);
        } else {
            View view = BannerUtils.getView(parent, R.layout.item_banner_ad);
            return new AdViewHolder(view);
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerBean data, int position, int size) {
        if (holder.getItemViewType() == 0) {
            ImageHolder imageHolder = (ImageHolder) holder;
            // Image source order is the remote cover, then the local bitmap, then the local
            // resource id.
            if (data.getCover() != null) {
                f requestManager = b_2.e(holder.itemView);
                String cover = data.getCover();
                e_2 builder = requestManager.k();
                builder.G = cover;
                builder.J = true;
                builder.w(imageHolder.imageView);
            } else {
                if (data.getLocalBitmap() != null) {
                    b_2.e(holder.itemView)
                            .m(data.getLocalBitmap())
                            .w(imageHolder.imageView);
                } else {
                    f requestManager = b_2.e(holder.itemView);
                    Integer localCover = data.getLocalCover();
                    e_2 builder = requestManager.k();
                    builder.G = localCover;
                    builder.J = true;
                    //按应用版本与夜间模式生成资源签名
                    Context context = builder.A;
                    int signatureMode = a_2.d;
                    ConcurrentMap<String, a.b.a.j.f> versionKeys = a.b.a.o.b_2.a;
                    String packageName = context.getPackageName();
                    a.b.a.j.f versionKey = a.b.a.o.b_2.a.get(packageName);
                    // Version keys are cached per package name. On first use the key comes from
                    // versionCode, or from a random UUID if the package lookup fails, which then
                    // matches no earlier key.
                    if (versionKey == null) {
                        PackageInfo packageInfo;
                        try {
                            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            context.getPackageName();
                            packageInfo = null;
                        }
                        String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                                : UUID.randomUUID().toString();
                        d_2 newKey = new d_2(version);
                        // putIfAbsent keeps whichever key was stored first. The new key is used
                        // only when no key existed.
                        versionKey = a.b.a.o.b_2.a.putIfAbsent(packageName, newKey);
                        if (versionKey == null) {
                            versionKey = newKey;
                        }
                    }
                    // Masks uiMode with 0x30, the night-mode bits, so light and dark renderings of
                    // the same resource are cached under different signatures.
                    int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
                    a_2 signature = new a_2(nightMode, versionKey);
                    builder.a((a.b.a.n.d_2) new a.b.a.n.d_2().l(signature)).w(imageHolder.imageView);
                }
            }
        } else {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // A view that already has a parent cannot be added to another one. The ad view is
            // attached only when it is detached.
            if (data.getView().getParent() == null) {
                adHolder.adContainer.addView(data.getView());
            }
        }
    }
}
