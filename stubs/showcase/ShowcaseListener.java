// Stand-in for the show-case bubble library's listener (package showcase).
package showcase;

public interface ShowcaseListener {
    void onDisplayed(Showcase showcase);

    void onTargetClick(Showcase showcase);

    void onCloseActionImageClick(Showcase showcase);

    void onDismissed(Showcase showcase);
}
