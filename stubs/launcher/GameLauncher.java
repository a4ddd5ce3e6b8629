// Stand-in for the game engine's native launcher, which no registry serves: it delivers the app's
// events to the game by logging and keeping them, and lets the game side call the functions that
// the app registers.
package launcher;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameLauncher {

    public interface ExternalInterface {
        void callback(String message);
    }

    /** Every (name, message) pair delivered to the game, in order. */
    public final List<String[]> events = new ArrayList<>();

    private final Map<String, ExternalInterface> functions = new HashMap<>();

    public void callExternalInterface(String name, String message) {
        Log.i("GameLauncher", name + ": " + message);
        events.add(new String[]{name, message});
    }

    public void setExternalInterface(String name, ExternalInterface function) {
        functions.put(name, function);
    }

    /** The game side calls the function registered under name. */
    public void callFromGame(String name, String message) {
        functions.get(name).callback(message);
    }
}
