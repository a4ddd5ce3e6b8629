/*
 * Checks that starting MainActivity publishes itself and that initWechatSDK reports success for an
 * app id and failure for null.
 */
package com.telrario.tianheiiapppay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.Arrays;

public class MainActivityTest extends AppTest {

    @Test
    public void startJoinsTheGameToWechatSDK() throws Exception {
        installWeChat(0x28000000);
        MainActivity main = startMain();
        assertSame(main, AppConst.MAIN_ACTIVITY);

        game("initWechatSDK", "wx1234567890");
        // A null id is expected to give the appid-null failure event, not an exception.
        game("initWechatSDK", null);

        assertEquals(Arrays.asList("init_success_event", "init_fail_appid_null_event"), eventNames());
    }
}
