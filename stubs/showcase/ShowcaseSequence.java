// Stand-in for the show-case bubble library's sequence (package showcase): shows its tips one at a time, each
// after the one before is dismissed.
package showcase;

import java.util.ArrayDeque;
import java.util.Queue;

public class ShowcaseSequence {
    private final Queue<ShowcaseBuilder> tips = new ArrayDeque<>();

    public ShowcaseSequence addShowCase(ShowcaseBuilder builder) {
        tips.add(builder);
        return this;
    }

    public void show() {
        ShowcaseBuilder next = tips.poll();
        if (next != null) new Showcase(next, this::show).show();
    }
}
