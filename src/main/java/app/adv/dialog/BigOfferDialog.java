package app.adv.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.obsalix.R;

import app.image.request.u;
import app.image.request.x;
import app.image.request.y;

/**
 * ChannelAdapter 49: clickListener is read once per holder here, so it must be assigned before
 * rows are created. Reassigning it later leaves existing holders with the old listener.
 */
public class BigOfferDialog extends b.l.a.c_2 {

    public View dialogView;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        f0.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogView = inflater.inflate(
                R.layout.big_offer_dialog,
                container
        );

        return dialogView;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        a(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        Bundle args = g;

        ImageView imageView = dialogView.findViewById(R.id.imageview_big_adv);

        // Without arguments or a valid adv_url, no image is requested and the view is left as
        // inflated.
        if (args != null) {
            String url = args.getString("adv_url", "");

            if (URLUtil.isValidUrl(url)) {
                y builder = u.a().a(url);

                builder.d = true;
                // Center crop with centered gravity
                x.b_2 request = builder.b;
                // f and g are only set while h is clear. If h is already set, this throws, as the
                // message states, instead of applying both.
                if (request.h) {
                    throw new IllegalStateException("Center crop can not be used after calling centerInside");
                }
                request.f = true;
                // 17 equals Gravity.CENTER, which is CENTER_VERTICAL (16) | CENTER_HORIZONTAL (1).
                request.g = 17;

                builder.a(imageView, null);
            }
        }
    }
}
