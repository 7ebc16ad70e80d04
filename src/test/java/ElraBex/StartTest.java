/*
 * Builds the model as main does and checks the main window's title, size, visibility and close
 * operation, the tab titles, the button and label texts and the three extra frames. It then reads
 * the simulation's source, pulls out every name passed to getConfigurableElement and checks that
 * the view has an element of each name.
 */
package ElraBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Test;

public class StartTest {
  @After
  public void close() { Shown.closeAll(); }

  @Test
  public void theStartShowsTheMainWindowAndEveryElementThatSetViewLocaleNames() throws Exception {
    PaRoLa_3RRR_docencia model = new PaRoLa_3RRR_docencia(null); // as main builds it
    JFrame main = Shown.find("main_frame");
    assertEquals("3RRR Parallel Robot", main.getTitle());
    assertEquals(1000, main.getWidth());
    assertEquals(600, main.getHeight());
    assertTrue(main.isVisible());
    assertEquals(JFrame.EXIT_ON_CLOSE, main.getDefaultCloseOperation());
    JTabbedPane tabs = Shown.find("panelConSeparadores");
    assertEquals("Kinematics Geometry Jacobians", tabs.getTitleAt(0) + " " + tabs.getTitleAt(1) + " " + tabs.getTitleAt(2));
    assertEquals("Forward", Shown.<AbstractButton>find("botonRadio").getText());
    assertEquals("Inverse", Shown.<AbstractButton>find("botonRadio2").getText());
    assertEquals("Display Singularities", Shown.<AbstractButton>find("checkBox").getText());
    assertEquals("Reset", Shown.<AbstractButton>find("boton").getText());
    assertEquals("DRAW", Shown.<AbstractButton>find("botonDosEstados").getText());
    // The label text holds the $\theta$ markup literally.
    assertEquals("$\\theta$1:", Shown.<JLabel>find("etiqueta4").getText());
    for (String name : new String[] {"drawingFrame", "drawingFrame2", "drawingFrame3"}) {
      Frame frame = Shown.find(name);
      assertEquals("Frame", frame.getTitle());
      assertTrue(frame.isVisible());
    }
    // Each name that setViewLocale touches is an element of the view, painted or not
    String source = new String(Files.readAllBytes(Paths.get("src/main/java/ElraBex/PaRoLa_3RRR_docenciaSimulation.java")));
    // Captures the quoted word inside each getConfigurableElement("...") call.
    Matcher name = Pattern.compile("getConfigurableElement\\(\"(\\w+)\"\\)").matcher(source);
    int names = 0;
    // The name is the failure message, so a missing element is reported by name.
    for (; name.find(); names++) assertNotNull(name.group(1), model._view.getConfigurableElement(name.group(1)));
    // Counts every call, repeats included, so a change to the pattern or to setViewLocale that
    // drops names shows here.
    assertEquals(220, names);
  }
}
