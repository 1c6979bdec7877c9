/*
 * Gives no-op defaults for the click, close and open callbacks, so subclasses override only what
 * they use.
 */
package ads.reward;

public abstract class EmptyAdListener implements AdListener {

    public EmptyAdListener() {
        super();
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdOpened() {

    }

}
