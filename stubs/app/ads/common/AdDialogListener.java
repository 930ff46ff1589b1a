// Stand-in for the ad library's AdDialogListener (app.ads.common): shows and hides the "loading ad" dialog.
package app.ads.common;

public interface AdDialogListener {
    void onDismiss();

    void showLoadingDialog();
}
