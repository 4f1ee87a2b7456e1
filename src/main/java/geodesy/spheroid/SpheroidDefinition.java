package geodesy.spheroid;

import org.osgeo.proj4j.datum.Datum;
import org.osgeo.proj4j.datum.Ellipsoid;

/**
 * Accumulates the properties that define a spheroid.
 */
public class SpheroidDefinition {

    public double semiMajor;
    public double eccentricitySquared;
    public Ellipsoid ellipsoid;
    public Datum datum = null;
    public double[] towgs84 = null;

    /**
     * Series-expansion coefficient used by {@link #applyCorrection()}.
     */
    public static final double SERIES_TERM_A = (1 / 6.0);

    /**
     * Series-expansion coefficient used by {@link #applyCorrection()}.
     */
    public static final double SERIES_TERM_B = (17 / 360.0);

    /**
     * Series-expansion coefficient used by {@link #applyCorrection()}.
     */
    public static final double SERIES_TERM_C = 0.022156084656084655;

    public static final double SERIES_TERM_D = 0.06944444444444445;

    public static final double SERIES_TERM_E = 0.04243827160493827;


    /**
     * Creates a new SpheroidDefinition.
     */
    public SpheroidDefinition() {
        // NaN marks a value as unset; isDefined tests for it.
        semiMajor = Double.NaN;
        eccentricitySquared = Double.NaN;
    }

    /**
     * gets the {@link Datum} defined by this {@link SpheroidDefinition}.
     */
    public Datum getDatum() {
        if (datum != null) return datum;

        // no ellipsoid and no complete set of parameters, so return the default datum
        if (ellipsoid == null && !isDefined()) return Datum.WGS84;

        // the default ellipsoid uses the default datum
        if (ellipsoid == Ellipsoid.WGS84) {
            // towgs84 is ignored here even when it is set.
            return Datum.WGS84;
        }

        // otherwise create a user-defined datum
        return new Datum("User", towgs84, getEllipsoid(), "User-defined");
    }

    public Ellipsoid getEllipsoid() {
        if (ellipsoid != null) {
            return ellipsoid;
        }
        // A new Ellipsoid is built on each call from the current fields.
        return new Ellipsoid("user", semiMajor, eccentricitySquared, "User-defined");
    }

    /**
     * Sets the semi-major axis length.
     * (Invalidates any previously set ellipsoid.)
     *
     * @param a the semi-major axis length.
     */
    public void setSemiMajor(double a) {
        this.ellipsoid = null;
        this.semiMajor = a;
    }

    /**
     * Sets the semi-minor axis length.
     * (Invalidates any previously set ellipsoid.)
     *
     * @param b the semi-minor axis length.
     */
    public void setSemiMinor(double b) {
        this.ellipsoid = null;
        // Derives e² from the current semiMajor, so setSemiMajor must run first or the result is
        // NaN. Example: a=6378137, b=6356752.314 gives about 0.00669438.
        this.eccentricitySquared = 1.0 - (b * b) / (semiMajor * semiMajor);
    }

    /**
     * Sets a new datum.
     *
     * @param newDatum the datum to use
     */
    public void setDatum(Datum newDatum) {
        datum = newDatum;
    }

    /**
     * Sets the datum conversion parameters.
     *
     * @param towgs84 the datum conversion parameters
     */
    public void setTowgs84(double[] towgs84)
    {
        this.towgs84 = towgs84;
        // Cleared so getDatum builds a user datum from these parameters instead of returning the
        // old one.
        this.datum = null;
    }


    public void setEccentricitySquared(double eccSquare) {
        this.ellipsoid = null;
        this.eccentricitySquared = eccSquare;
    }

    public void setEllipsoid(Ellipsoid ellipsoid) {
        this.ellipsoid = ellipsoid;
        // Copies the axis and e² so the getters and applyCorrection see the ellipsoid's values; a
        // null ellipsoid throws NullPointerException.
        this.eccentricitySquared = ellipsoid.eccentricity2;
        this.semiMajor = ellipsoid.equatorRadius;
    }

    /**
     * Sets the inverse flattening value.
     * (Invalidates any previously set ellipsoid.)
     *
     * @param f the inverse flattening value.
     */
    public void setInverseFlattening(double f) {
        this.ellipsoid = null;
        // Here f is the inverse flattening, so invF is the flattening. Example: f=298.257223563
        // gives invF≈0.0033528 and e²≈0.00669438.
        double invF = 1 / f;
        this.eccentricitySquared = invF * (2 - invF);
    }


    /**
     * Sets the flattening value.
     * (Invalidates any previously set ellipsoid.)
     *
     * @param f the flattening value.
     */
    public void setFlattening(double f) {
        this.ellipsoid = null;
        this.eccentricitySquared = f * (2 - f);
    }

    /**
     * Applies a series correction, based on the eccentricity squared, to the semi-major axis.
     * (Invalidates any previously set ellipsoid.)
     */
    public void applyCorrection() {
        this.ellipsoid = null;
        double ecc = this.eccentricitySquared;
        // Reads the current e², so the eccentricity must be set first. Example: e²=0.00669438
        // scales a by about 0.998882.
        this.semiMajor = this.semiMajor * (1 - ecc * (SERIES_TERM_A + ecc * (SERIES_TERM_B + ecc * SERIES_TERM_C)));
    }

    public double getSemiMajor() { return this. semiMajor; }
    public double getEccentricitySquared() {return this.eccentricitySquared;}


    public final boolean isDefined()
    {
        return (!Double.isNaN(semiMajor) &&
                !Double.isNaN(eccentricitySquared) );
    }
}
