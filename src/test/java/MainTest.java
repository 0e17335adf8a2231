import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valdetro.opkey.adapter.CommandExecutor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

// Main as a user runs it: the page opened in the stand-in IE first, then Main on port 9996
class MainTest {

	@Test
	void mainFindsTheNavbarLink() throws Exception {
		String index = Paths.get("stubs/pages/index.html").toUri().toString();
		new ProcessBuilder("stubs/Internet Explorer/iexplore.exe", index).start().waitFor();
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(printed, true));
		Thread main = new Thread(() -> {
			try {
				Main.main(new String[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// Daemon: a Main still running cannot hold the JVM open.
		main.setDaemon(true);
		main.start();
		// Polls for at most 100 × 200 ms = 20 s.
		for (int i = 0; i < 100 && !printed.toString().contains("Elements found 1"); i++)
			Thread.sleep(200);
		System.setOut(console);
		new CommandExecutor().closeAllBrosers(); // what the driver's quit() sends
		assertTrue(printed.toString().contains("Elements found 1"), printed.toString());
	}
}
