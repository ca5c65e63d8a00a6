// Stand-in for android-gif-drawable's AnimationListener: told each time a GIF finishes a loop.
package pl.droidsonroids.gif;

public interface AnimationListener {

    // A loop has finished; loop numbers count 0, 1, 2, ...
    void onAnimationCompleted(int loopNumber);
}
