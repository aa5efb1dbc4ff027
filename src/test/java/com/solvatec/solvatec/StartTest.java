/*
 * Each test clicks a language button on SplashActivity, checks the language code saved through
 * prefs(), then checks which screen the splash opened. The second test first logs a client in
 * through loggedInAs, which sends the splash to Home instead of Login.
 */
package com.solvatec.solvatec;

import com.solvatec.solvatec.view.activity.HomeActivity;
import com.solvatec.solvatec.view.activity.LoginActivity;
import com.solvatec.solvatec.view.activity.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The launcher stores the chosen language, then opens Login, or Home for a logged-in user. */
public class StartTest extends AppTestCase {

    @Test
    public void arabicIsStoredAndLoginOpens() {
        SplashActivity splash = launch(SplashActivity.class);
        click(splash, R.id.btn_arabic);
        assertEquals("ar", prefs().getLang());
        follow(splash, LoginActivity.class);
    }

    @Test
    public void loggedInUserGoesHome() {
        loggedInAs("client@solvatec.test", "client");
        SplashActivity splash = launch(SplashActivity.class);
        click(splash, R.id.btn_english);
        assertEquals("en", prefs().getLang());
        follow(splash, HomeActivity.class);
    }
}
