// Stand-in written for this project from its callers (the real library is not served by any registry).
package flanagan.interpolation;

import org.apache.commons.math3.analysis.interpolation.SplineInterpolator;
import org.apache.commons.math3.analysis.polynomials.PolynomialSplineFunction;

public class CubicSpline {
    private PolynomialSplineFunction spline;

    public CubicSpline(double[] x, double[] y) {
        spline = new SplineInterpolator().interpolate(x, y);
    }

    public double interpolate(double x) {
        return spline.value(x);
    }
}
