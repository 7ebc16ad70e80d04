/*
 * Builds the model through LauncherApplet with a map of page parameters, as a web page host would.
 * The tests check that the page keeps the main window off the screen while the other frames open,
 * that the locale parameter sets the locale, that Moodle needs all six parameters and that only
 * osp_ejs = "true" gives the EJS close behaviour.
 */
package ElraBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.swing.JFrame;

import org.colos.ejs.library.LauncherApplet;
import org.junit.After;
import org.junit.Test;

/** The model built by a web page's applet host, with the page's parameters. */
public class HostTest {
  /**
   * Six name and value pairs; copying the first 10 entries drops only the username pair.
   */
  private static final String[] MOODLE = {"moodle_upload_file", "f", "ejsapp_id", "1", "user_id", "2", "context_id", "3",
    "language", "en", "username", "u"};

  @After
  public void close() {
    Shown.closeAll();
    // Cleared so the property set by the last test can't change the main window's close operation
    // in later tests.
    System.clearProperty("osp_ejs");
  }

  private static PaRoLa_3RRR_docencia host(String... _parameters) {
    Map<String, String> page = new HashMap<>();
    // Read as name, value pairs, so an odd count throws on the missing value.
    for (int i = 0; i < _parameters.length; i += 2) page.put(_parameters[i], _parameters[i + 1]);
    return new PaRoLa_3RRR_docencia(new LauncherApplet(page));
  }

  @Test
  public void thePageTakesTheMainWindowAndTheOthersOpen() {
    host();
    // Shown.find searches only displayable windows, so null means the main window was not shown as
    // a window of its own.
    assertNull(Shown.find("main_frame"));
    assertTrue(Shown.<Frame>find("drawingFrame3").isVisible());
  }

  @Test
  public void aLocaleParameterSetsTheLocale() {
    assertEquals("es_ES", host("locale", "es_ES")._simulation.getLocaleItem().toString());
    assertEquals(Locale.getDefault().toString(), host()._simulation.getLocaleItem().toString());
  }

  @Test
  public void moodleNeedsAnAppletWithAllSixParameters() {
    assertNotNull(host(MOODLE)._simulation.moodle);
    PaRoLa_3RRR_docencia noUsername = host(Arrays.copyOf(MOODLE, 10));
    assertNull(noUsername._simulation.moodle);
    // Without every parameter, initMoodle gives back the applet and moodle stays null.
    assertSame(noUsername._getApplet(), noUsername._simulation.initMoodle());
    PaRoLa_3RRR_docencia desktop = new PaRoLa_3RRR_docencia(null);
    assertNull(desktop._simulation.initMoodle());
    assertNull(desktop._simulation.moodle);
  }

  @Test
  public void onlyOspEjsTrueRunsUnderEjs() {
    System.setProperty("osp_ejs", "true");
    new PaRoLa_3RRR_docencia(null);
    assertEquals(JFrame.HIDE_ON_CLOSE, Shown.<JFrame>find("main_frame").getDefaultCloseOperation());
    Shown.closeAll();
    // The match is case-sensitive: "TRUE" is not "true" and leaves EXIT_ON_CLOSE.
    System.setProperty("osp_ejs", "TRUE");
    new PaRoLa_3RRR_docencia(null);
    assertEquals(JFrame.EXIT_ON_CLOSE, Shown.<JFrame>find("main_frame").getDefaultCloseOperation());
  }
}
