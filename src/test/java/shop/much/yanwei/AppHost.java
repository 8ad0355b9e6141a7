/*
 * Walks the app through one login as a person would and prints what each screen shows. It starts
 * LaunchActivity through AppDriver, follows it to LoginActivity, types the phone number, enters
 * the code that ShopBackend gives for that phone, and follows on to MainActivity. While it runs,
 * System.out is replaced by a filter that drops header log lines; the real stream, kept in out,
 * prints the screens and is put back in the finally block.
 */
package shop.much.yanwei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import shop.much.yanwei.architecture.loginSign.ui.LaunchActivity;
import shop.much.yanwei.architecture.loginSign.ui.LoginActivity;
import shop.much.yanwei.dialog.CodeDialog;
import standin.backend.ShopBackend;

/**
 * The program in its host here (README, "Run"): the backend stand-in, then LaunchActivity under
 * Robolectric, going on as the app goes; prints what each screen shows. Not part of the test run:
 * mvn -B -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    private static final String PHONE = "13800000001";

    @Test
    public void run() {
        PrintStream out = System.out;
        // out still points at the real stream, so the screen listing bypasses the filter while the
        // app's own prints pass through it.
        System.setOut(withoutHeaderLog(out));
        try {
            LaunchActivity launch = AppDriver.launch();
            out.println("backend stand-in at " + ShopBackend.start().url() + " (much.host)");
            show(out, "LaunchActivity", launch);
            AppDriver.waitFor("the launch screen to hand on", () -> shadowOf(launch).peekNextStartedActivity() != null);
            LoginActivity login = AppDriver.follow(launch, LoginActivity.class);
            show(out, "LoginActivity", login);

            out.println("> phone " + PHONE + ", tap " + ((TextView) login.findViewById(R.id.btn_login)).getText());
            AppDriver.type(login, R.id.edit_account, PHONE);
            AppDriver.click(login.findViewById(R.id.btn_login));
            AppDriver.waitFor("the code dialog", () -> AppDriver.shown(CodeDialog.class) != null);
            Dialog code = AppDriver.shown(CodeDialog.class);
            show(out, "CodeDialog", code.getWindow().getDecorView());
            out.println("> code " + ShopBackend.codeFor(PHONE));
            ((EditText) code.findViewById(R.id.et_code)).setText(ShopBackend.codeFor(PHONE));
            AppDriver.waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
            // Dismissed first, so the listing of MainActivity, which includes every dialog still
            // showing, leaves out the code dialog.
            code.dismiss();
            MainActivity main = AppDriver.follow(login, MainActivity.class);
            // Waits three seconds of real time while the main looper keeps idling, so the main
            // screen's requests can answer and fill its views before they are printed.
            long settled = System.currentTimeMillis() + 3000;
            AppDriver.waitFor("the main screen to settle", () -> System.currentTimeMillis() > settled);
            show(out, "MainActivity", main);
        } finally {
            System.setOut(out);
        }
    }

    /**
     * Prints the activity's views, then each dialog that is still showing, under the screen name
     * with " / dialog" added.
     */
    private static void show(PrintStream out, String screen, Activity activity) {
        show(out, screen, activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                show(out, screen + " / dialog", dialog.getWindow().getDecorView());
            }
        }
    }

    private static void show(PrintStream out, String screen, View root) {
        out.println("== " + screen + " ==");
        StringBuilder texts = new StringBuilder();
        shownTexts(root, texts);
        out.println(texts.length() == 0 ? "(no text)" : texts.toString().trim());
    }

    /** The texts of the shown TextViews, in view-tree order (an empty field shows its hint). */
    private static void shownTexts(View view, StringBuilder texts) {
        // A view that is INVISIBLE or GONE hides its whole subtree, so nothing below it is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint instead; a view with neither text nor hint adds
            // nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                // Each text is prefixed with " | " and has its newlines replaced by spaces, so one
                // screen prints on one line; trim then removes only the leading space.
                texts.append(" | ").append(shown.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Drops the app's own request-header log (HttpUtil prints each header) from the output. */
    private static PrintStream withoutHeaderLog(PrintStream out) {
        // With autoflush on, each println flushes. Only complete lines are printed, blank ones and
        // those starting with the header tag are dropped, and any unfinished tail is written back
        // for the next flush. For "a\nTAG----------->x\nb", "a" is printed, the tag line is
        // dropped and "b" waits.
        return new PrintStream(new ByteArrayOutputStream() {
            @Override
            public synchronized void flush() {
                String text = new String(toByteArray(), StandardCharsets.UTF_8);
                int end = text.lastIndexOf('\n') + 1;
                for (String line : text.substring(0, end).split("\n")) {
                    if (!line.isEmpty() && !line.startsWith("TAG----------->")) {
                        out.println(line);
                    }
                }
                reset();
                byte[] rest = text.substring(end).getBytes(StandardCharsets.UTF_8);
                write(rest, 0, rest.length);
            }
        }, true);
    }
}
