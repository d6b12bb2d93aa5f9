/*
 * Shows a full-screen dialog whose image view is filled from an advertisement URL passed in the
 * fragment arguments under "adv_url". onCreate sets a full-screen theme with no title bar.
 * onCreateView gives the window a transparent background and keeps the inflated layout in
 * dialogView. onActivityCreated, which the lifecycle runs after it, finds the image view in that
 * layout and starts the image load.
 */
package app.adv.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.obsalix.R;

import app.image.request.ImageLoader;
import app.image.request.ImageRequest;
import app.image.request.RequestCreator;

public class BigOfferDialog extends DialogFragment {

    public View dialogView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Swaps the window background for a transparent drawable, so areas the layout leaves
        // uncovered show what lies beneath.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogView = inflater.inflate(
                R.layout.big_offer_dialog,
                container
        );

        return dialogView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A style of 0 keeps the normal dialog style while replacing the theme; setStyle must run
        // before the dialog is created, hence its place here.
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();

        // dialogView is already set, because onCreateView runs before this method.
        ImageView imageView = dialogView.findViewById(R.id.imageview_big_adv);

        // With no arguments, or a URL that URLUtil.isValidUrl rejects, nothing is loaded and the
        // dialog stays open.
        if (args != null) {
            String url = args.getString("adv_url", "");

            if (URLUtil.isValidUrl(url)) {
                RequestCreator builder = ImageLoader.get().load(url);

                builder.fit = true;
                // Center crop with centered gravity
                ImageRequest.Builder request = builder.data;
                // The crop is set only if centerInside is clear; if it is set, this throws, as the
                // message states, instead of applying both.
                if (request.centerInside) {
                    throw new IllegalStateException("Center crop can not be used after calling centerInside");
                }
                request.centerCrop = true;
                request.centerCropGravity = Gravity.CENTER;

                builder.into(imageView, null);
            }
        }
    }
}
