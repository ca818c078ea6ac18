package cash.payment.zhiduojin.base;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ReplacementServer;

/** Starts the replacement server once per sandbox, points server.base at it, and waits for replies. */
public final class TestServer {
    private static ReplacementServer server;

    private TestServer() {
    }

    public static synchronized ReplacementServer start() throws IOException {
        if (server == null) {
            server = new ReplacementServer(0).start();
        }
        System.setProperty("server.base", server.base());
        return server;
    }

    /** The code of the newest line of the server's log that starts with the prefix, once there is one. */
    public static String code(String prefix) {
        String[] code = new String[1];
        await(() -> {
            synchronized (server.log) {
                for (String line : server.log) {
                    if (line.startsWith(prefix)) {
                        code[0] = line.substring(line.lastIndexOf(' ') + 1);
                    }
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    /**
     * Runs the main looper, its clock 100 ms a turn so that delayed posts come due, until the condition holds
     * (replies arrive on okhttp's threads); at most 10 s.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
