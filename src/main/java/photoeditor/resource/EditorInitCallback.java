/*
 * When the editor library fires its init callback, runs the app's first-launch step with the
 * application-wide context.
 */
package photoeditor.resource;

import com.prisario.photoeditor.manager.EditorInitListener;
import com.lb.library.AppHolder;

import helper.ActivityNavigator;

public class EditorInitCallback implements EditorInitListener {
    @Override
    public void initPhotoEditor() {
        ActivityNavigator.onFirstLaunch(AppHolder.getInstance().getContext());
    }
}
