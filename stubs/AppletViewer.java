// A plain stand-in for a browser's applet host, which no longer runs on this machine's Java.
// It does the host's part and no more: a 550 by 450 Frame holding a new AppletComponent, init,
// shown, start, and exit when the window closes. Run it as a single-file source program:
//   java -cp target/ph.jar stubs/AppletViewer.java

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import net.beldalio.ph.AppletComponent;

public class AppletViewer {
	public static void main(String[] args) {
		AppletComponent applet = new AppletComponent();
		Frame frame = new Frame("Ph");
		frame.setSize(550, 450);
		frame.add(applet);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Skips stop and destroy, which applet hosts call.
				System.exit(0);
			}
		});
		applet.init();
		frame.setVisible(true);
		applet.start();
	}
}
