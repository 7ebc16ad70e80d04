package ElraBex;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;

/**
 * Model of the 3RRR robot: three legs, each a proximal link ai from its support to an elbow and a
 * distal link bi from the elbow to a vertex of an equilateral platform. It solves the inverse or the
 * forward kinematics and holds what the view shows. Angles are in radians.
 */
public class PaRoLa_3RRR_docencia extends Model {
  public PaRoLa_3RRR_docenciaSimulation _simulation;
  public PaRoLa_3RRR_docenciaView _view;

  public double x, y, phi, th1, th2, th3, h, a1, b1, a2, b2, a3, b3, Qx, Qy, Rx, Ry, detJtheta, detJx;
  public boolean forward, inverse, imaginary, singularities, draw;
  // One entry a leg: supports P, Q, R; vertices A, B, C; elbows D, E, F; second-solution elbows D', E', F'
  public double[] sx = new double[3], sy = new double[3], vx = new double[3], vy = new double[3];
  public double[] ex = new double[3], ey = new double[3], ex2 = new double[3], ey2 = new double[3];
  // Diameters of the workspace circles |ai - bi| and ai + bi around each support
  public double[] wsIn = new double[3], wsOut = new double[3];
  // The two roots of each leg's half-angle equation as complex numbers, leg by leg
  public double[] re = new double[6], im = new double[6];
  // line[i]: a long segment along the distal link of leg i, from (line[i][0], line[i][1]) to (line[i][2], line[i][3])
  public double[][] line = new double[3][4], Jtheta = new double[3][3], Jx = new double[3][3];
  // Ends of the segments from the centre along +x and at phi
  public double axisX, phiX, phiY;
  private double[] a, b, second = new double[3], ux = new double[3], uy = new double[3];

  public static void main(String[] _args) {
    new PaRoLa_3RRR_docencia(null);
  }

  /** _applet is the page's applet host, null on the desktop. */
  public PaRoLa_3RRR_docencia(LauncherApplet _applet) {
    super(_applet);
    new PaRoLa_3RRR_docenciaSimulation(this, null, null, null, false);
    _simulation.initMoodle();
    _simulation.showWindows();
  }

  @Override
  public void _reset() {
    Qx = 10; Qy = 0; Rx = 5; Ry = 8.66;
    a1 = b1 = a2 = b2 = a3 = b3 = 4;
    h = 2; x = 5; y = 2.887; phi = 0;
    th1 = th2 = th3 = 0;
    forward = false; inverse = true;
    singularities = draw = false;
    solve();
  }

  /** Solves again in the current mode; every kinematics and geometry control calls it. */
  public void solve() {
    a = new double[] {a1, a2, a3};
    b = new double[] {b1, b2, b3};
    sx[1] = Qx; sy[1] = Qy; sx[2] = Rx; sy[2] = Ry;
    double[] th = {th1, th2, th3}, near = th.clone(), other = new double[3];
    if (forward) imaginary = !newton(th);
    place();
    boolean real = inverse(near, other);
    // In inverse mode an unreachable pose keeps the joints as they were
    if (!forward) {
      imaginary = !real;
      if (real) th = near;
    }
    if (real) second = other;
    th1 = th[0]; th2 = th[1]; th3 = th[2];
    elbows(second, ex2, ey2);
    elbows(th, ex, ey);
    jacobians();
    for (int i = 0; i < 3; i++) {
      wsIn[i] = 2 * Math.abs(a[i] - b[i]);
      wsOut[i] = 2 * (a[i] + b[i]);
      double length = Math.hypot(ux[i], uy[i]) / 50;
      line[i] = new double[] {ex[i] - ux[i] / length, ey[i] - uy[i] / length, ex[i] + ux[i] / length, ey[i] + uy[i] / length};
    }
    axisX = x + 1;
    phiX = x + Math.cos(phi);
    phiY = y + Math.sin(phi);
  }

  /** Vertices A, B, C at h/sqrt(3) from the centre, at phi + 210, 330 and 90 degrees. */
  private void place() {
    for (int i = 0; i < 3; i++) {
      double angle = phi + Math.toRadians(210 + 120 * i);
      vx[i] = x + h / Math.sqrt(3) * Math.cos(angle);
      vy[i] = y + h / Math.sqrt(3) * Math.sin(angle);
    }
  }

  private void elbows(double[] _th, double[] _x, double[] _y) {
    for (int i = 0; i < 3; i++) {
      _x[i] = sx[i] + a[i] * Math.cos(_th[i]);
      _y[i] = sy[i] + a[i] * Math.sin(_th[i]);
    }
  }

  /**
   * Inverse kinematics of the current vertices, by t = tan(th/2): puts in _near the root nearer the
   * angle it holds and in _other the other one. False when a leg can't reach its vertex.
   */
  private boolean inverse(double[] _near, double[] _other) {
    boolean real = true;
    for (int i = 0; i < 3; i++) {
      double dx = vx[i] - sx[i], dy = vy[i] - sy[i], d2 = dx * dx + dy * dy;
      double k = (d2 + a[i] * a[i] - b[i] * b[i]) / (2 * a[i]), disc = d2 - k * k;
      double root = Math.sqrt(Math.abs(disc)) / (k + dx);
      re[2 * i] = re[2 * i + 1] = dy / (k + dx);
      im[2 * i] = im[2 * i + 1] = 0;
      if (disc < 0) {
        im[2 * i] = root;
        im[2 * i + 1] = -root;
        real = false;
        continue;
      }
      re[2 * i] += root;
      re[2 * i + 1] -= root;
      double first = 2 * Math.atan(re[2 * i]), last = 2 * Math.atan(re[2 * i + 1]);
      boolean firstNearer = Math.abs(first - _near[i]) <= Math.abs(last - _near[i]);
      _other[i] = firstNearer ? last : first;
      _near[i] = firstNearer ? first : last;
    }
    return real;
  }

  /** Forward kinematics: Newton's method from the current pose; false, with the pose kept, when it doesn't converge. */
  private boolean newton(double[] _th) {
    double x0 = x, y0 = y, phi0 = phi;
    elbows(_th, ex, ey);
    for (int n = 0; n < 50; n++) {
      place();
      jacobians();
      // fi = |vertex - elbow|^2 - bi^2, whose Jacobian is 2 Jx: halved, the step solves Jx step = f
      double[] f = new double[3];
      boolean closed = true;
      for (int i = 0; i < 3; i++) {
        f[i] = (ux[i] * ux[i] + uy[i] * uy[i] - b[i] * b[i]) / 2;
        closed &= Math.abs(f[i]) < 1e-10;
      }
      if (closed) return true;
      double[] step = new double[3];
      for (int c = 0; c < 3; c++) { // Cramer's rule
        double[][] m = {Jx[0].clone(), Jx[1].clone(), Jx[2].clone()};
        for (int i = 0; i < 3; i++) m[i][c] = f[i];
        step[c] = det(m) / detJx;
      }
      x -= step[0];
      y -= step[1];
      phi -= step[2];
    }
    x = x0; y = y0; phi = phi0;
    return false;
  }

  /** Jx (xdot, ydot, phidot) = Jtheta thdot, with u the distal link and r the vertex from the centre. */
  private void jacobians() {
    for (int i = 0; i < 3; i++) {
      ux[i] = vx[i] - ex[i];
      uy[i] = vy[i] - ey[i];
      Jx[i][0] = ux[i];
      Jx[i][1] = uy[i];
      Jx[i][2] = (vx[i] - x) * uy[i] - (vy[i] - y) * ux[i];
      Jtheta[i][i] = (ex[i] - sx[i]) * uy[i] - (ey[i] - sy[i]) * ux[i];
    }
    detJx = det(Jx);
    detJtheta = Jtheta[0][0] * Jtheta[1][1] * Jtheta[2][2];
  }

  private static double det(double[][] _m) {
    return _m[0][0] * (_m[1][1] * _m[2][2] - _m[1][2] * _m[2][1]) - _m[0][1] * (_m[1][0] * _m[2][2] - _m[1][2] * _m[2][0])
      + _m[0][2] * (_m[1][0] * _m[2][1] - _m[1][1] * _m[2][0]);
  }
}
