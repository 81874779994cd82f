/*
 * Runs ScreenProjection through a whole session against the stub SDK and checks, line by line and
 * in order, the messages the game would receive, which the stub UnityPlayer prints to System.out.
 */
package com.example.smartbowlib.lebo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class ScreenProjectionTest {

    @Test
    public void eachCallReachesTheGame() {
        ByteArrayOutputStream game = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Autoflush pushes each printed message into the buffer at once.
        System.setOut(new PrintStream(game, true));
        System.setProperty("lelink.receivers", "A@127.0.0.2,B@127.0.0.3");
        ScreenProjection projection = new ScreenProjection();
        projection.initSDK(RuntimeEnvironment.getApplication());
        projection.startBrowse();
        projection.stopBrowse();
        // Mirroring before any connect is expected to report receiver not connected.
        projection.startMirror(1);
        projection.connect("127.0.0.9");
        projection.connect("127.0.0.3");
        projection.startMirror(2);
        projection.getConnectList();
        projection.stopPlay();
        projection.unBindSdk();
        System.setOut(stdout);
        // The prefix UnitySendMessage adds is stripped; refused YOUR_APP_ID is the stub licence
        // server's fixed refusal of the app id.
        assertEquals("bindSdk: true\nauth: false, refused YOUR_APP_ID\ninitSDK\n"
                + "browse: [{\"name\":\"A\",\"uid\":\"127.0.0.2\"},{\"name\":\"B\",\"uid\":\"127.0.0.3\"}]\n"
                + "mirror error: receiver not connected\n"
                + "start connect\nstart connect fail, can not find target.\n"
                + "start connect\nconnect B: connected\nmirror start 1080p\n"
                + "getConnectList: [{\"name\":\"B\",\"uid\":\"127.0.0.3\"}]\nmirror stop\n"
                + "connect B: unbound\nunBindSdk\n",
                game.toString().replace("SmartBowLib.OnAndroidMessage: ", ""));
    }
}
