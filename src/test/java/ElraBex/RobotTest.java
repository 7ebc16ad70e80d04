/*
 * Each test builds a fresh desktop model and works its controls on the event thread through Shown,
 * then checks both the model's fields and what the fields on screen show. A slider position is a
 * fraction of 1000 of its range. Shown.ink counts non-white pixels of a drawing panel, which shows
 * whether the warning, the singularity lines or the trace are drawn.
 */
package ElraBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import javax.swing.AbstractButton;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The jobs of the main window, done through its controls as a user does them. */
public class RobotTest {
  private PaRoLa_3RRR_docencia model;

  @Before
  public void start() { model = new PaRoLa_3RRR_docencia(null); }

  @After
  public void close() { Shown.closeAll(); }

  /**
   * For the x slider, whose range is 0 to 10, position 600 gives x = 6.
   */
  private static void slide(String _slider, int _position) throws Exception {
    JSlider slider = Shown.find(_slider);
    Shown.act(() -> slider.setValue(_position));
  }

  private static void type(String _field, String _text) throws Exception {
    JTextField field = Shown.find(_field);
    Shown.act(() -> { field.setText(_text); field.postActionEvent(); });
  }

  private static void click(String _button) throws Exception {
    AbstractButton button = Shown.find(_button);
    Shown.act(button::doClick);
  }

  /**
   * Fields show three decimals, hence the 5e-4 tolerance when a shown value is compared with the
   * model.
   */
  private static double shown(String _field) { return Double.parseDouble(Shown.<JTextField>find(_field).getText()); }

  /** Each distal link, of both solutions, is as long as it should be. */
  private void assertLegsClosed() {
    // Checks that both solutions' elbows lie at distance bi from the vertex, within 1e-6.
    double[] b = {model.b1, model.b2, model.b3};
    for (int i = 0; i < 3; i++) {
      assertEquals(b[i], Math.hypot(model.vx[i] - model.ex[i], model.vy[i] - model.ey[i]), 1e-6);
      assertEquals(b[i], Math.hypot(model.vx[i] - model.ex2[i], model.vy[i] - model.ey2[i]), 1e-6);
    }
  }

  /**
   * The corner where the warning text at (-1.5, 10) is drawn.
   */
  private static int warning() throws Exception { return Shown.ink("panelDibujo2", 0, 0, 160, 30); }

  @Test
  public void movingThePlatformSolvesTheJoints() throws Exception {
    double th1 = model.th1;
    slide("deslizador", 600);
    assertEquals(6, model.x, 1e-9);
    assertEquals(6, shown("campoNumerico5"), 0);
    assertNotEquals(th1, model.th1, 1e-3);
    assertEquals(model.th1, shown("campoNumerico54"), 5e-4);
    assertLegsClosed();
    // The two inverse solutions put every elbow in a different place.
    for (int i = 0; i < 3; i++) assertNotEquals(model.ex[i], model.ex2[i], 1e-3);
    for (double im : model.im) assertEquals(0, im, 0);
  }

  @Test
  public void anUnreachablePoseWarnsAndKeepsTheJoints() throws Exception {
    double[] th = {model.th1, model.th2, model.th3};
    int quiet = warning();
    // With x = 0, y = 2.887 and h = 2, vertex B lies at (1.0, 2.31), 9.29 from support Q at (10,
    // 0), more than a2 + b2 = 8.
    slide("deslizador", 0); // x = 0: leg 2 can't reach its vertex
    assertTrue(model.imaginary);
    assertTrue(warning() > quiet);
    assertEquals(0, model.x, 0);
    assertEquals(th[0], model.th1, 0);
    assertEquals(th[1], model.th2, 0);
    assertEquals(th[2], model.th3, 0);
    // The unreachable leg's roots are complex conjugates: im[3] = -im[2].
    assertNotEquals(0, model.im[2], 1e-6);
    assertEquals(-model.im[2], model.im[3], 0);
    // x = 5 brings every leg back within reach, so the warning and its ink go.
    slide("deslizador", 500);
    assertFalse(model.imaginary);
    assertEquals(quiet, warning());
  }

  @Test
  public void forwardModeMovesThePlatformFromTheJointsUntilNewtonFails() throws Exception {
    // botonRadio is Forward: the joint sliders turn on and the Cartesian ones off.
    click("botonRadio");
    assertTrue(model.forward && !model.inverse);
    assertTrue(Shown.<Component>find("deslizador4").isEnabled());
    assertFalse(Shown.<Component>find("deslizador").isEnabled());
    double x = model.x, th2 = model.th2;
    slide("deslizador4", 460);
    // Position 460 on the -3.14159 to 3.14159 range gives th1 = -0.25132.
    assertEquals(-3.14159 + 6.28318 * 0.46, model.th1, 1e-9);
    assertFalse(model.imaginary);
    assertNotEquals(x, model.x, 1e-3);
    assertEquals(model.x, shown("campoNumerico5"), 5e-4);
    // Only th1 moved, and forward mode keeps the other joints as set.
    assertEquals(th2, model.th2, 0);
    assertLegsClosed();
    // th1 = pi puts elbow D where no pose closes all three legs: the pose stays
    double[] pose = {model.x, model.y, model.phi};
    // Position 1000 gives th1 = 3.14159.
    slide("deslizador4", 1000);
    assertTrue(model.imaginary);
    assertEquals(pose[0], model.x, 0);
    assertEquals(pose[1], model.y, 0);
    assertEquals(pose[2], model.phi, 0);
  }

  @Test
  public void geometrySolvesAgainAndAPointPlatformIsSingular() throws Exception {
    // 600 on h's 0 to 5 range gives h = 3; the vertices lie h / sqrt(3) from the centre, so each
    // side is h.
    slide("deslizador5", 600);
    assertEquals(3, model.h, 1e-9);
    assertEquals(3, Math.hypot(model.vx[0] - model.vx[1], model.vy[0] - model.vy[1]), 1e-9);
    assertLegsClosed();
    // The field for Qx, which moves support Q to x = 9.
    type("campoNumerico532222", "9");
    assertEquals(9, model.sx[1], 0);
    assertLegsClosed();
    // With h = 0 every vertex sits at the centre, so the third column of Jx is zero and its
    // determinant is 0.
    slide("deslizador5", 0); // the platform shrinks to a point: its rotation is lost
    assertEquals(0, model.detJx, 1e-12);
    assertEquals(0, shown("campoNumerico122"), 0);
  }

  @Test
  public void theJacobiansRelateSmallMotions() throws Exception {
    // Copied first because solve rewrites Jx's rows in place.
    double[][] jx = {model.Jx[0].clone(), model.Jx[1].clone(), model.Jx[2].clone()};
    double[] jtheta = {model.Jtheta[0][0], model.Jtheta[1][1], model.Jtheta[2][2]}, th = {model.th1, model.th2, model.th3};
    assertEquals(jx[0][0], shown("campoNumerico11"), 5e-4);
    assertEquals(jtheta[2], shown("campoNumerico10"), 5e-4);
    assertEquals(model.detJtheta, shown("campoNumerico12"), 5e-7);
    // A 1e-4 step in y alone: to first order each row gives Jtheta[i][i] dth_i = Jx[i][1] * 1e-4.
    type("campoNumerico52", String.valueOf(model.y + 1e-4));
    double[] dth = {model.th1 - th[0], model.th2 - th[1], model.th3 - th[2]};
    for (int i = 0; i < 3; i++) assertEquals(jtheta[i] * dth[i], jx[i][1] * 1e-4, 1e-6);
    assertEquals(model.Jx[1][2], shown("campoNumerico72"), 5e-4);
    assertEquals(model.detJx, shown("campoNumerico122"), 5e-7);
  }

  @Test
  public void singularitiesShowAndHide() throws Exception {
    // The whole panel, so any added singularity line or circle raises the count.
    int plain = Shown.ink("panelDibujo2", 0, 0, 700, 600);
    click("checkBox");
    assertTrue(Shown.ink("panelDibujo2", 0, 0, 700, 600) > plain);
    click("checkBox");
    assertEquals(plain, Shown.ink("panelDibujo2", 0, 0, 700, 600));
  }

  @Test
  public void drawTracesTheCentreAndResetRestoresEverything() throws Exception {
    // With draw on, the toggle's text turns to NO DRAW.
    click("botonDosEstados");
    assertEquals("NO DRAW", Shown.<AbstractButton>find("botonDosEstados").getText());
    // Positions 350 then 289 move y to 3.5 and then to 2.89, so the trace joins those two centres.
    slide("deslizador2", 350);
    slide("deslizador2", 289);
    // A small box around the centre's x = 5, between y = 3 and 3.5.
    assertTrue(Shown.ink("panelDibujo2", 345, 352, 355, 372) > 0); // the trace between y = 3 and 3.5
    // Switches to forward and sets b1 to 8 (position 1000 on 0 to 8) so that reset has modes and
    // geometry to restore.
    click("botonRadio");
    slide("deslizador32", 1000);
    // Reset is expected to clear the trace, turn draw off, return to inverse and restore y = 2.887
    // and b1 = 4.
    click("boton");
    assertEquals(0, Shown.ink("panelDibujo2", 345, 352, 355, 372));
    assertEquals("DRAW", Shown.<AbstractButton>find("botonDosEstados").getText());
    assertTrue(model.inverse && !model.forward && !model.draw);
    assertEquals(2.887, model.y, 0);
    assertEquals(4, model.b1, 0);
  }
}
