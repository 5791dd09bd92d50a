// Stand-in for the EventBus Android library's AndroidComponentsImpl (eventbus-java refuses to run on
// Android without it): logs through System.out and delivers MAIN-mode events on the main looper.
package org.greenrobot.eventbus.android;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainLooperSupport;

public class AndroidComponentsImpl extends AndroidComponents {
    public AndroidComponentsImpl() {
        super(new Logger.SystemOutLogger(), new MainLooperSupport());
    }
}
