package ElraBex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/** What the windows on screen show, as a user finds it, and the user's acts, on the event thread. */
final class Shown {
  private Shown() {}

  /** The component named _name in a window on screen, null when none. */
  @SuppressWarnings("unchecked")
  static <T extends Component> T find(String _name) {
    for (Window window : Window.getWindows()) {
      Component found = window.isDisplayable() ? find(window, _name) : null;
      if (found != null) return (T) found;
    }
    return null;
  }

  private static Component find(Component _component, String _name) {
    if (_name.equals(_component.getName())) return _component;
    if (_component instanceof Container) {
      for (Component child : ((Container) _component).getComponents()) {
        Component found = find(child, _name);
        if (found != null) return found;
      }
    }
    return null;
  }

  static void act(Runnable _act) throws Exception { SwingUtilities.invokeAndWait(_act); }

  /** How many pixels of the drawing panel _name, painted now, in the rows and columns given, are not white. */
  static int ink(String _name, int _x0, int _y0, int _x1, int _y1) throws Exception {
    JComponent panel = find(_name);
    BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
    act(() -> panel.paint(image.getGraphics()));
    int ink = 0;
    for (int x = _x0; x < Math.min(_x1, image.getWidth()); x++) {
      for (int y = _y0; y < Math.min(_y1, image.getHeight()); y++) ink += image.getRGB(x, y) == Color.WHITE.getRGB() ? 0 : 1;
    }
    return ink;
  }

  static void closeAll() {
    for (Window window : Window.getWindows()) window.dispose();
  }
}
