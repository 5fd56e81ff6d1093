// Stand-in for Baidu Frontia (not served by Maven Central; its services can't be had here): the
// Application base class the app's MobileApplication extends, with nothing of its own.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
