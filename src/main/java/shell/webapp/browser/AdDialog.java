/*
 * Shows a TTNativeExpressAd's view in a dialog that is as wide as DownloadUtil.screenWidth and
 * wraps its height, inside an inflated layout with confirm and cancel buttons. The constructor
 * sets the window attributes and builds the content view, onCreate attaches that view, and setAd
 * fills or hides the ad container. show skips opening when the owning Activity is finishing or
 * destroyed, and dismiss ignores exceptions. The static ShowCommonMessage shows a plain alert,
 * which the constructor uses to report setup failures.
 */
package shell.webapp.browser;

import shell.webapp.browser.base.BaseDialog;
import com.app.browser.util.DownloadUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class AdDialog extends BaseDialog {
    private RelativeLayout adContainer;

    protected Resources resources;
    private View rootView;

    private TextView cancelView;
    private TextView confirmView;

    private int dialogWidth = 0;
    /**
     * Starts at 300, but the constructor replaces it with WRAP_CONTENT before anything uses it.
     */
    private int dialogHeight = 300;
    protected Context context;

    /**
     * Set by setPositiveButton; the button text passed alongside it is not kept.
     */
    DialogInterface.OnClickListener positiveListener = null;

    /**
     * Returns without doing anything on a null context; otherwise shows an alert that closes on an
     * outside touch and whose single button cancels it.
     */
    public static void ShowCommonMessage(Context context, String message) {
        if (context == null) return;
        AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle(context.getString(R.string.cdfiadeeefg)).setMessage(message)
                .setPositiveButton(context.getString(R.string.acbdbbfjeio), new CancelDialogListener2()).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    public AdDialog(Context context) {
        super(context, R.style.caeadfadebq);
        try {
            this.context = context;
            resources = context.getResources();

            //获取Dialog所在的窗体
            Window dialogWindow = getWindow();
            // Reads the shared DownloadUtil.screenWidth value, so the width is whatever that field
            // holds when the dialog is built.
            dialogWidth = DownloadUtil.screenWidth;

            //设置Dialog的宽高
            dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = dialogWidth;
            lp.height = dialogHeight;
            //将设置好的属性set回去
            dialogWindow.setAttributes(lp);

            // Blocking both outside touches and the back key means the dialog closes only through
            // its own buttons or through code.
            setCanceledOnTouchOutside(false);

            rootView = initContentView(context);
            setCancelable(false);
        } catch (Exception e) {
            AdDialog.ShowCommonMessage(context, e.getLocalizedMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the same width and height that were written into the window attributes, so the
        // content matches the window.
        addContentView(rootView, new ViewGroup.LayoutParams(dialogWidth, dialogHeight));
    }

    @Override
    public void show() {
        if (context != null) {
            // The context must be an Activity for this cast to succeed.
            Activity ownerActivity = (Activity) context;
            if (ownerActivity != null) {
                // Showing a dialog for a finishing or destroyed activity is skipped, because
                // adding a window to such an activity fails.
                if (ownerActivity.isFinishing()) {
                    return;
                }
                if (ownerActivity.isDestroyed()) {
                    return;
                }
            }
        }
        super.show();
    }

    @Override
    public void dismiss() {
        try {
            // Exceptions from dismissing, such as when the window is already detached, are
            // ignored.
            super.dismiss();
        } catch (Exception e) {

        }
    }

    private View initContentView(Context mContext) {

        // mContext is not declared in this class, so it comes from BaseDialog.
        this.mContext = mContext;
        View view = View.inflate(mContext, R.layout.bfdicbabeco, null);
        adContainer = view.findViewById(R.id.rl_content);

        confirmView = view.findViewById(R.id.tv_confirm);
        cancelView = view.findViewById(R.id.tv_cancel);

        confirmView.setOnClickListener(new ConfirmClickListener(this));
        cancelView.setOnClickListener(new DismissClickListener(this));

        return view;
    }

    /**
     * Keeps only the listener and ignores buttonText; it returns this so calls can be chained.
     */
    public AdDialog setPositiveButton(String buttonText, DialogInterface.OnClickListener onClickListener) {
        this.positiveListener = onClickListener;
        return this;
    }

    /**
     * Does nothing when the layout had no rl_content view. A null ad hides the container;
     * otherwise old children are removed first so only one ad view is shown.
     */
    public void setAd(TTNativeExpressAd ad) {
        if (adContainer != null) {
            if (ad != null) {
                adContainer.setVisibility(View.VISIBLE);
                adContainer.removeAllViews();
                adContainer.addView(ad.getExpressAdView());
            } else {
                adContainer.setVisibility(View.GONE);
            }
        }
    }
}
