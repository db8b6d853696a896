/*
 * Fits and draws a trendline for one chart data series. At construction, init reads the series' x
 * and y values from the chart format's render data. It then fits the curve chosen by the trendline
 * record's regression type: polynomial or linear, exponential, logarithmic, power, or moving
 * average. It samples the fitted curve into regressXData and regressYData and builds the equation
 * text. calcTrendLinePositoin turns those samples into a GeneralPath in physical coordinates and
 * places each equation child at the middle of the sampled ranges. loadChildren adds an equation
 * text frame when the series asks for one, first splitting exponential and power equations into
 * two font runs.
 */
package com.tf.cvcalc.view.chart.ctrl;

import com.tf.awt.BasicStroke;
import com.tf.awt.Shape;
import com.tf.awt.geom.GeneralPath;
import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.base.format.CellFont;
import com.tf.cvcalc.base.format.CellFontMgr;
import com.tf.cvcalc.base.text.Strun;
import com.tf.cvcalc.doc.chart.CVDocChartMathUtils;
import com.tf.cvcalc.doc.chart.ChartDoc;
import com.tf.cvcalc.doc.chart.IndexedDataSeriesDoc;
import com.tf.cvcalc.doc.chart.IndexedTrendErrorDoc;
import com.tf.cvcalc.doc.chart.Node;
import com.tf.cvcalc.doc.chart.SeriesDoc;
import com.tf.cvcalc.doc.chart.TextDoc;
import com.tf.cvcalc.doc.chart.constant.ITrendError;
import com.tf.cvcalc.doc.chart.rec.LineFormatRec;
import com.tf.cvcalc.doc.chart.rec.SerAuxTrendRec;
import com.tf.cvcalc.view.chart.TrendLineView;
import com.tf.cvcalc.view.chart.abs.ChartGraphics;
import com.tf.cvcalc.view.chart.ctrl.coordinates.CoordinatesSystem;
import com.tf.cvcalc.view.chart.ctrl.data.RenderData;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 추세선.
 */
public class TrendLine extends CompositeNode implements ITrendError {

	/**
	 * Display text built by getEquation(byte); it stays empty for moving averages, polynomials
	 * above first order and skipped fits.
	 */
	private String equation;

	/**
	 * X values of the series, read with render data type 1.
	 */
	private double xData[];

	/**
	 * Y values of the series, read with render data type 0.
	 */
	private double yData[];

	/**
	 * X coordinates of the sampled fitted curve; ascending when produced by getXvars.
	 */
	private double regressXData[];

	/**
	 * Fitted y value at each entry of regressXData.
	 */
	private double regressYData[];

	/**
	 * Fitted coefficients. For two-parameter fits, [0] is the intercept or multiplier and [1] the
	 * slope or exponent; for polynomials, [j] multiplies x^j. Null for moving averages.
	 */
	private double invariable[];

	/**
	 * Sample count for curved fits; a straight line uses only 2 samples, its two ends.
	 */
	private static int DEFAULT_COUNT_OF_X = 20;

	/**
	 * Fixed intercept from the trendline record; NaN makes calcLinear fit the intercept instead.
	 */
	private double intercept;

	private GeneralPath generalPath;

	/**
	 * A 4-unit stroke used to widen the path into the hit-test outline trackShape.
	 */
	private static BasicStroke TRACKER_SHAPE = new BasicStroke(4);

	private Shape trackShape;

	/** 데이터값의 최대 최소를 구한다. */
	private double xMin, xMax, yMin, yMax;

	/**
	 * @param parentP
	 * @param modelP
	 */
	public TrendLine(Node parentP, AbstractNode modelP) {
		super(parentP, modelP);
		// Runs the whole fit inside the constructor, so getEquation, getMin and getMax are ready
		// at once. makeXYData casts the grandparent to ChartFormat, so the node must sit in that
		// hierarchy.
		init();
		painter = new TrendLineView(this);
	}

	/**
	 * Formats a number for the trendline equation.
	 * 
	 * @param adjustNumberP number used in the trendline equation.
	 * @return formatted string.
	 */
	private String adjustNum(double adjustNumberP) {
		// US locale makes '.' the decimal point that adjustPositiveNum searches for; grouping
		// commas are stripped separately.
		NumberFormat nf = NumberFormat.getInstance(Locale.US);
		double positiveNumber = adjustNumberP;
		if (adjustNumberP < 0) {
			positiveNumber = -1 * adjustNumberP;
		}
		// Digits are counted on the absolute value and the sign is added back afterwards. For
		// -1234.5678: "1,234.568" becomes "1234.568", which has 4 integer digits, so 1 fraction
		// digit gives "1234.6" and the result is "-1234.6".
		String numberStr = adjustPositiveNum(positiveNumber, nf, removeComma(nf.format(positiveNumber)));

		if (adjustNumberP < 0) {
			return "-" + numberStr;

		} else {
			return numberStr;
		}
	}

	/**
	 * Limits the digits of a non-negative number depending on the position of its decimal point.
	 */
	private String adjustPositiveNum(double adjustNumberP, NumberFormat nf, String numberStr) {
		String result = numberStr;
		// The string has no sign or commas, so the index of '.' equals the count of integer
		// digits.
		int sosujum = numberStr.indexOf(".");

		// A string without a decimal point (for example 12.0 formatted as "12") is returned as
		// formatted.
		if (sosujum == -1) {
			return result;
		}

		// With 1 or 2 integer digits, at most 5 significant digits are kept; 3.14159265 has 1
		// integer digit and 4 fraction digits, giving "3.1416".
		if (sosujum < 3) {
			nf.setMaximumFractionDigits(5 - sosujum);
			result = nf.format(adjustNumberP);

		} else if (sosujum < 5) {

			// With 3 or 4 integer digits, 2 or 1 fraction digits remain; a 4-digit value gets a
			// grouping comma again, which is removed.
			nf.setMaximumFractionDigits(5 - sosujum);
			result = nf.format(adjustNumberP);
			result = removeComma(result);

		} else if (sosujum > 7) {
			// More than 7 integer digits switch to an exponent form. For 123456789.5 (9 digits),
			// the mantissa 0.123... formats as "0.1", and its third character gives "1E + 8".
			double number = adjustNumberP / Math.pow(10, sosujum);
			nf.setMaximumFractionDigits(1);
			result = nf.format(number);
			if (result.length() < 3) {
				// Rounded up to "1", one power of ten higher.
				result = result + "E + " + sosujum;
			} else {
				result = result.charAt(2) + "E + " + (sosujum-1);
			}

		} else {
			// With 5 to 7 integer digits, the fraction is cut off (not rounded): "123456.789"
			// becomes "123456".
			result = numberStr.substring(0, numberStr.indexOf("."));
		}

		return result;
	}

	/**
	 * Formats a term with its sign. Exponential and power terms get no leading "+ ".
	 * 
	 * @param adjustNumberP
	 */
	private String adjustSymbol(double adjustNumberP, byte type) {
		String adjustNum = adjustNum(adjustNumberP);
		int hyphenIndex = adjustNum.indexOf("-");

		if (hyphenIndex != -1) {
			// Negative terms get a space after the minus: "-2.5" becomes "- 2.5".
			adjustNum = adjustNum.replaceFirst("-", "- ");

		} else if (type != 3 && type != 1) { // not power, not exponential
			// Only polynomial and logarithmic terms (types 0 and 2) get a "+ " prefix when
			// positive.
			adjustNum = "+ " + adjustNum;
		}
		return adjustNum;
	}

	/**
	 * To cacluate regress 추세선은 커브 방정식을 사용한다.
	 */
	private void calcExponential() {

		// The record's intercept, possibly NaN; a NaN stays NaN through Math.log below, so the
		// intercept is then fitted.
		intercept = getInterceptNumber();

		invariable = calcExponential(xData, yData, intercept);

		regressXData = getXvars(xData, DEFAULT_COUNT_OF_X);

		regressYData = calcYvarsForExponential(regressXData, invariable);

		equation = getEquation((byte) 1);
	}

	private double[] calcExponential(double xP[], double yP[], double interceptP) {
		// y = a·e^(bx) becomes ln y = ln a + b·x, which is fitted linearly on (x, ln y); raising e
		// to the fitted intercept recovers a.
		double[] array = calcLinear(xP, convertLog(yP), Math.log(interceptP));
		array[0] = Math.pow(Math.E, array[0]);
		return array;
	}

	/**
	 * return 0 means interceptNum and return 1 means invariable
	 */
	private double[] calcLinear(double xArray[], double yArray[], double interceptNum) {

		// yArray must be at least as long as xArray, because the loop below indexes both arrays by
		// xArray's length.
		if (xArray == null || yArray == null) {
			return null;
		}

		double interceptP;
		double invariableP;
		double invariableMeanP;
		double addOfxData;
		double addOfyData;
		double addOfxyData;
		double addOfx2Data;

		addOfxData = 0;
		addOfyData = 0;
		addOfxyData = 0;
		addOfx2Data = 0;

		for (int i = 0; i < xArray.length; i++) {

			addOfxData = addOfxData + xArray[i];
			addOfyData = addOfyData + yArray[i];
			addOfxyData = addOfxyData + xArray[i] * yArray[i];
			addOfx2Data = addOfx2Data + Math.pow(xArray[i], 2);
		}

		// A NaN intercept gives ordinary least squares: b = (nΣxy − ΣxΣy)/(nΣx² − (Σx)²) and
		// intercept = ȳ − b·x̄. For x = 1,2,3 and y = 2,4,6: b = (84−72)/(42−36) = 2 and intercept
		// = 4 − 2·2 = 0.
		if (Double.isNaN(interceptNum)) {

			double avgxData = addOfxData / xArray.length;
			double avgyData = addOfyData / yArray.length;

			invariableP = (xArray.length * addOfxyData - addOfyData * addOfxData)
					/ (xArray.length * addOfx2Data - Math.pow(addOfxData, 2));
			invariableMeanP = avgyData - invariableP * avgxData;
			interceptP = invariableMeanP;

		} else {
			// A fixed intercept c gives the least-squares slope of a line through (0, c): b = (Σxy
			// − cΣx)/Σx².
			double interceptData = interceptNum;
			invariableP = (addOfxyData - (interceptData * addOfxData)) / addOfx2Data;
			interceptP = interceptData;
		}

		double array[] = new double[2];
		array[0] = interceptP;
		array[1] = invariableP;
		return array;
	}

	/**
	 * To create regress data.
	 */
	private void calcLogarithmic() {
		// Fits y = a + b·ln x; the intercept is always fitted and the record's intercept is not
		// used.
		invariable = calcLogarithmic(xData, yData);
		regressXData = getXvars(xData, DEFAULT_COUNT_OF_X);
		regressYData = calcYvarsForLogarithmic(regressXData, invariable);
		equation = getEquation((byte) 2);
	}

	private double[] calcLogarithmic(double xP[], double yP[]) {
		return calcLinear(convertLog(xP), yP, Double.NaN);
	}

	private void calcMinMaxValue() {
		// The x range comes from the ends of regressXData, which relies on its ordering. Without
		// samples, the previous extremes are kept.
		if (regressXData != null) {
			xMin = regressXData[0];
			xMax = regressXData[regressXData.length - 1];
			double yData[] = CVDocChartMathUtils.sort(regressYData);
			yMin = yData[0];
			yMax = yData[yData.length - 1];
		}
	}

	/**
	 * Moving average over the equation order (the period).
	 */
	private void calcMovingAvg() {

		// The equation order serves as the averaging period; a period larger than n−1 falls back
		// to 2.
		byte order = getEquationOrder();
		if (order > (xData.length - 1)) {
			order = 2;
		}

		// A period p over n points gives n − p + 1 windows; n = 5 and p = 3 give 3 averages.
		int movAvgNvars = xData.length - order + 1;
		regressXData = new double[movAvgNvars];
		regressYData = new double[movAvgNvars];

		for (int i = 0; i < movAvgNvars; i++) {

			// k is the last index of the window, and the inner loop sums yData[k−p+1 .. k].
			int k = i + order - 1;
			int rPtRefval = k - order;
			double x = 0;
			for (int j = k; j > rPtRefval; j--) {
				x = x + yData[j];
			}
			// Each average is plotted at the x value of its window's last point. For y = 1,2,3,4,5
			// and p = 3, the values 2, 3, 4 are placed at xData[2], xData[3] and xData[4].
			regressXData[i] = xData[k];
			regressYData[i] = x / order;
		}
		// With no coefficients, getEquation returns "", so a moving average never shows an
		// equation.
		invariable = null;
	}

	/**
	 * This is depended on the parameter "TrendLineType" projected to "RegressionType".
	 */
	private void calcPolynomial() {

		byte polynomialOrder = getEquationOrder();
		intercept = getInterceptNumber();

		// Order 1 is a straight line that honours the fixed intercept and needs only its two end
		// samples. Higher orders ignore the intercept, and getEquation(0) formats only order 1, so
		// their equation stays "".
		if (polynomialOrder == 1) { // linear
			invariable = calcLinear(xData, yData, intercept);
			regressXData = getXvars(xData, 2);
			regressYData = calcYvarsForLinear(regressXData, invariable);
			equation = getEquation((byte) 0);

		} else {
			invariable = calcPolynomial(xData, yData, polynomialOrder);
			regressXData = getXvars(xData, DEFAULT_COUNT_OF_X);
			regressYData = calcYvarsForPolynomal(regressXData, invariable);
			equation = getEquation((byte) 0);
		}
	}

	private double[] calcPolynomial(double[] xP, double[] yP, int iOrderP) {
		// Augmented normal-equation matrix: (order+1) rows of AᵀA plus a final column holding Aᵀy.
		double[][] rawData = new double[iOrderP + 1][iOrderP + 2];
		double[] solutionData;
		// Design matrix A; each row is [1, x, x², …, x^order] for one point.
		double[][] matrixP = new double[xP.length][iOrderP + 1];
		double reverseVal;
		solutionData = new double[iOrderP + 1];
		for (int i = 0; i < xP.length; i++) {
			for (int j = 0; j < iOrderP + 1; j++) {
				if (j == 0) {
					matrixP[i][j] = 1.0;
				} else {
					matrixP[i][j] = Math.pow(xP[i], j);
				}
			}
		}
		for (int i = 0; i < (iOrderP + 1); i++) {
			for (int j = 0; j < (iOrderP + 1); j++) {
				double sum = 0.0;
				for (int k = 0; k < xP.length; k++) {
					sum += (matrixP[k][i]) * (matrixP[k][j]);
				}
				rawData[i][j] = sum;
			}
		}
		for (int i = 0; i < (iOrderP + 1); i++) {
			double sum = 0.0;
			for (int j = 0; j < (xP.length); j++) {
				sum += (matrixP[j][i] * yP[j]);
			}
			rawData[i][iOrderP + 1] = sum;
		}

		// Forward Gaussian elimination without row swaps, which makes rawData upper triangular.
		for (int i = 0; i < (iOrderP); i++) {
			for (int j = i + 1; j < (iOrderP + 1); j++) {
				for (int k = i + 1; k < (iOrderP + 2); k++) {
					rawData[j][k] -= rawData[i][k] / rawData[i][i] * rawData[j][i];
				}
			}
		}
			// The highest coefficient comes straight from the last row; an infinite result from a
			// zero pivot is replaced by 0.
			solutionData[iOrderP] = rawData[iOrderP][iOrderP + 1] / rawData[iOrderP][iOrderP];

			if (solutionData[iOrderP] == Double.POSITIVE_INFINITY
					|| solutionData[iOrderP] == Double.NEGATIVE_INFINITY) {
				solutionData[iOrderP] = 0.0;
			}

		// Back-substitution from the highest coefficient down. solutionData[j] multiplies x^j; for
		// points (0,1), (1,2), (2,5) at order 2, the result is [1, 0, 1], i.e. y = 1 + x².
		for (int i = iOrderP - 1; i >= 0; i--) {
			double sum = 0.0;
			for (int j = i + 1; j < (iOrderP + 1); j++) {
				sum += (rawData[i][j] * solutionData[j]);
			}
			reverseVal = rawData[i][iOrderP + 1] - sum;
			solutionData[i] = (reverseVal / rawData[i][i]);
		}
		return solutionData;
	}

	/**
	 * To cacluate regress 추세선은 거듭제곱 방정식을 사용한다.
	 */
	private void calcPower() {
		invariable = calcPower(xData, yData);
		regressXData = getXvars(xData, DEFAULT_COUNT_OF_X);
		regressYData = calcYErrorsForPower(regressXData, invariable);
		equation = getEquation((byte) 3);
	}

	private double[] calcPower(double xP[], double yP[]) {
		// y = a·x^b becomes ln y = ln a + b·ln x, so both axes are logged and the intercept is
		// fitted. A zero x gives −Infinity and a negative x gives NaN.
		double array[] = calcLinear(convertLog(xP), convertLog(yP), Double.NaN);
		array[0] = Math.pow(Math.E, array[0]);
		return array;
	}

	/**
	 * To calculate the factors of trendline. Those are invariable and equation string.
	 */
	private void calcTrendlineFactors() {
		// Reset first, so a rejected fit or an unknown type leaves an empty equation.
		equation = "";
		byte trendlineType = getTrendlineType();
		// Exponential and power fits on data with a non-positive y are skipped entirely, which
		// leaves the regression arrays as they were.
		if (isValid(trendlineType)) {
			switch (trendlineType) {
			case 0: // polynomial
				calcPolynomial();
				break;

			case 1: // exponential
				calcExponential();
				break;

			case 2: // logarithmic
				calcLogarithmic();
				break;

			case 3: // power
				calcPower();
				break;

			case 4: // moving average
				calcMovingAvg();
				break;
			}
		}
		calcMinMaxValue();
	}

	private double[] calcYErrorsForPower(double regXval[], double invariable[]) {

		if (regXval == null) {
			return null;

		} else {

			double yErrors[] = new double[regXval.length];

			for (int i = 0; i < regXval.length; i++) {
				// A zero multiplier yields 0 directly, avoiding 0 × Infinity (NaN) when x is 0 and
				// the exponent is negative.
				if (invariable[0] == 0) {
					yErrors[i] = 0;
				} else {
					yErrors[i] = invariable[0] * Math.pow(regXval[i], invariable[1]);
				}
			}
			return yErrors;
		}
	}

	private double[] calcYvarsForExponential(double xVarsP[], double invariableP[]) {
		if (xVarsP == null) {
			return null;

		} else {

			double[] yvars = new double[xVarsP.length];

			for (int i = 0; i < xVarsP.length; i++) {

				yvars[i] = invariableP[0] * Math.pow(Math.E, invariableP[1] * xVarsP[i]);
			}
			return yvars;
		}
	}

	private double[] calcYvarsForLinear(double[] xArray, double array[]) {

		if (xArray != null) {
			double yData[] = new double[xArray.length];

			for (int i = 0; i < xArray.length; i++) {
				yData[i] = array[0] + array[1] * xArray[i];
			}
			return yData;
		} else {
			return null;
		}
	}

	private double[] calcYvarsForLogarithmic(double xVarsP[], double invariableP[]) {

		if (xVarsP == null) {
			return null;

		} else {

			double[] yvars;
			yvars = new double[xVarsP.length];

			for (int i = 0; i < xVarsP.length; i++) {

				yvars[i] = invariableP[0] + (invariableP[1] * Math.log(xVarsP[i]));
			}
			return yvars;
		}
	}

	private double[] calcYvarsForPolynomal(double[] x, double coefP[]) {

		if (x == null || coefP == null) {
			return null;

		} else {

			double yData[] = new double[x.length];

			for (int i = 0; i < x.length; i++) {

				yData[i] = 0;

				for (int j = 0; j < coefP.length; j++) {
					yData[i] += coefP[j] * Math.pow(x[i], j);
				}
			}
			return yData;
		}
	}

	private double[] convertLog(double array[]) {

		if (array == null) {
			return null;

		} else {

			double logarithmValue[] = new double[array.length];

			for (int i = 0; i < array.length; i++) {
				// Natural logarithm: 0 gives −Infinity and negative values give NaN.
				logarithmValue[i] = Math.log(array[i]);
			}
			return logarithmValue;
		}
	}

	private double[] getDoublePriType(byte typeOfDSerArray, int seriesIndex, RenderData renderData) {
		double doublePriTypeArray[];
		doublePriTypeArray = CVDocChartMathUtils.convertDoubleObjToDouble(renderData.get(typeOfDSerArray, seriesIndex));
		return doublePriTypeArray;
	}

	/**
	 * To extract equation string.
	 */
	private String getEquation(byte causeTypeForTrendline) {

		// Null coefficients (moving average, or a fit on null data) produce no equation.
		if (invariable == null) {
			return "";
		}

		switch (causeTypeForTrendline) {
		case 0: // polynomial
			byte equationOrder = getEquationOrder();
			String equation = "";

			// For invariable [0.5, 2] this yields "y = 2x + 0.5".
			if (equationOrder == 1) {
				equation = "y = " + adjustNum(invariable[1]) + "x " + adjustSymbol(invariable[0], causeTypeForTrendline);
			}

			return equation;

		case 1: // exponential
			// For [3, 0.2] this yields "y = 3e 0.2x"; loadChildren later puts the text after 'e'
			// into its own font run.
			return "y = " + adjustNum(invariable[0]) + "e "
					+ adjustSymbol(invariable[1], causeTypeForTrendline) + "x";

		case 2: // logarithmic
			// For [1, 4] this yields "y = 4Ln(x) + 1".
			return "y = " + adjustNum(invariable[1]) + "Ln(x) "
					+ adjustSymbol(invariable[0], causeTypeForTrendline);

		case 3: // power
			// For [2, -0.5] this yields "y = 2x- 0.5"; the text after the first 'x' becomes the
			// exponent run.
			return "y = " + adjustNum(invariable[0]) + "x" + adjustSymbol(invariable[1], causeTypeForTrendline);

		case 4: // moving average
			return "";
		}

		return "";
	}

	/**
	 * Converts a data point to a physical point.
	 */
	private Point2D getPhysicalPoint(CoordinatesSystem coordinatesSystem, double xData, double yData) {
		// Uses the same conversion, with z fixed at 0, as the path points in
		// calcTrendLinePositoin.
		double physicalPointZ = 0.0D;
		return coordinatesSystem.convertPhysicalPoint(
				coordinatesSystem.getLogicalPosition(xData, physicalPointZ, yData, true, false));
	}

	private double[] getXvars(double[] xArray, int nVars) {

		// nVars evenly spaced samples run from the smallest x minus the backcast to the largest x
		// plus the forecast. For x = 1..5 with backcast 1, forecast 0 and nVars 2, the samples are
		// [0, 5]. nVars must be at least 2 and xArray non-empty.
		double xVars[] = new double[nVars];
		double sortxData[] = CVDocChartMathUtils.sort(xArray);
		double t = sortxData[0] - getBackcastNumber();
		double xStep = (sortxData[sortxData.length - 1] + getForecastNumber() - t) / (nVars - 1);

		for (int i = 0; i < xVars.length; i++) {
			xVars[i] = t + (xStep * i);
		}
		return xVars;
	}

	private void init() {
		// The data must be loaded before fitting, since every calc method reads xData and yData.
		makeXYData();
		calcTrendlineFactors();
	}

	/**
	 * Exponential and power trendlines need positive y values.
	 */
	private final boolean isValid(byte causeTypeForTrendline) {
		// These two types take ln y, so any y ≤ 0 rejects the fit; all other types, and null data,
		// pass.
		if (causeTypeForTrendline == 1 || causeTypeForTrendline == 3) {
			int yDataLen = (yData == null) ? 0 : yData.length;
			for (int i = 0; i < yDataLen; i++) {
				if (yData[i] <= 0) {
					return false;
				}
			}
		}
		return true;
	}

	private void makeXYData() {

		int seriesIndex = getSeriesIndex();
		ChartFormat chartFormat = (ChartFormat) getParent().getParent();
		RenderData renderData = chartFormat.getRenderData();

		// Render data type 1 supplies x values and type 0 supplies y values for this series.
		xData = getDoublePriType((byte) 1, seriesIndex, renderData);
		yData = getDoublePriType((byte) 0, seriesIndex, renderData);
	}

	/**
	 * To remove comma.
	 */
	private String removeComma(String result) {
		if (result.indexOf(",") != -1) {
			return result.replaceAll(",", "");
		}
		return result;
	}

	/**
	 * Builds the trendline path and places the equation frames.
	 */
	public void calcTrendLinePositoin() {
		// The coordinate system comes from the fourth ancestor, which must be an AxisGroup.
		CoordinatesSystem coordSystem = ((AxisGroup) getParent().getParent().getParent().getParent())
				.getCoordinatesSystem();
		double x, y, z = 0.0D;
		// Without samples, generalPath and trackShape keep their previous values, which are null
		// on the first call.
		if (regressYData != null) {
			generalPath = new GeneralPath();

			for (int i = 0; i < regressXData.length; i++) {
				Point2D physicalPoint = coordSystem.convertPhysicalPoint(
						coordSystem.getLogicalPosition(regressXData[i], z, regressYData[i], true, false));

				x = physicalPoint.getX();
				y = physicalPoint.getY();

				// The first sample starts the path and each later one extends it, giving a
				// polyline through the samples.
				if (i == 0) {
					generalPath.moveTo((float) x, (float) y);
				} else {
					generalPath.lineTo((float) x, (float) y);
				}
			}
			// The widened outline of the path is kept as the hit-test area.
			trackShape = TRACKER_SHAPE.createStrokedShape(generalPath);
		}

		ArrayList<AbstractNode> childs = getChildren();
		for (int i = 0; i < childs.size(); i++) {
			// Every equation child gets the same anchor: the middle of the sampled x and y ranges.
			// For x in [0, 5] and y in [1, 9], the anchor is at (2.5, 5) before conversion.
			Point2D physicalPoint = getPhysicalPoint(coordSystem, xMin + Math.abs((xMax - xMin) / 2),
					yMin + Math.abs((yMax - yMin) / 2));
			((TrendLineEquation) childs.get(i)).setEquationBounds(physicalPoint);
		}
	}

	/**
	 * To extract backcast number.
	 */
	public double getBackcastNumber() {
		SerAuxTrendRec trendLineRec = getTrendLineRec();
		// Record getters read the series' current trendline record on every call, but the fit
		// itself is only computed in init.
		double backcastNumber = trendLineRec.getBackcastNumber();
		return backcastNumber;
	}

	/**
	 * @return String : Equation string.
	 */
	public String getEquation() {
		return equation;
	}

	/**
	 * To extract order of equation.
	 */
	public byte getEquationOrder() {
		SerAuxTrendRec trendLineRec = getTrendLineRec();
		byte equationOrder = trendLineRec.getEquationOrder();
		return equationOrder;
	}

	/**
	 * To extract forecast number.
	 */
	public double getForecastNumber() {
		SerAuxTrendRec trendLineRec = getTrendLineRec();
		double forecastNumber = trendLineRec.getForecastNumber();
		return forecastNumber;
	}

	/**
	 * @see com.tf.cvcalc.view.chart.ctrl.TrendLine#generalPath
	 */
	public GeneralPath getGeneralPath() {
		return generalPath;
	}

	/**
	 * To extract intercept number.
	 */
	public double getInterceptNumber() {
		SerAuxTrendRec trendLineRec = getTrendLineRec();
		double interceptNumber = trendLineRec.getInterceptNumber();
		return interceptNumber;
	}

	public LineFormatRec getLineFormat() {
		LineFormatRec lineFormatRec = ((IndexedDataSeriesDoc) getModel()).getDataSeriesDoc().getSeriesFormat()
				.getDataLineFormat();
		return lineFormatRec;
	}

	/**
	 * 
	 * @param minMax : 최대 , 최소를 구하기 위한 타입. (1: x, otherwise y)
	 */
	public double getMax(byte minMax) {
		// Selector 1 chooses x; 0 and any other value choose y.
		double maxValue;
		switch (minMax) {
		case 1:
			maxValue = xMax;
			break;
		case 0:
			maxValue = yMax;
			break;
		default:
			maxValue = yMax;
			break;
		}
		return maxValue;
	}

	/**
	 * 
	 * @param minMax : 최대 , 최소를 구하기 위한 타입. (1: x, otherwise y)
	 */
	public double getMin(byte minMax) {
		// Same selector rule as getMax: 1 chooses x, and anything else chooses y.
		double minValue;
		switch (minMax) {
		case 1:
			minValue = xMin;
			break;
		case 0:
			minValue = yMin;
			break;
		default:
			minValue = yMin;
			break;
		}

		return minValue;
	}

	public int getSeriesIndex() {
		// The model is cast to IndexedTrendErrorDoc here and to IndexedDataSeriesDoc elsewhere, so
		// it must be both.
		return ((IndexedTrendErrorDoc) getModel()).getSeriesIndex();
	}

	/**
	 * To extract trendline serArray.
	 */
	public SerAuxTrendRec getTrendLineRec() {
		SeriesDoc seriesDoc = ((IndexedDataSeriesDoc) getModel()).getDataSeriesDoc();
		SerAuxTrendRec trendlineFormat = seriesDoc.getTrendlineFormat();
		return trendlineFormat;
	}

	/**
	 * To extract type of trendline.
	 */
	public byte getTrendlineType() {
		SerAuxTrendRec trendLineRec = getTrendLineRec();
		byte regressionType = trendLineRec.getRegressionType();
		return regressionType;
	}

	/**
	 * To create child Nodes.
	 */
	@Override
	public void loadChildren() {
		
		// An equation frame is added only when the series wants one, the text document exists and
		// the computed equation is non-empty.
		SeriesDoc seriesDoc = ((IndexedDataSeriesDoc) getModel()).getDataSeriesDoc();
		boolean hasEquation = seriesDoc.hasEquation();

		if (hasEquation) {
			ChartDoc chartDoc = seriesDoc.getRoot();
			int trendLineIndex = chartDoc.getIndexOfTrendLine(seriesDoc);
			TextDoc textDoc = chartDoc.getTextDoc(trendLineIndex);
			String equation = getEquation();
			
			if (textDoc != null) {
				if (equation.equals("") == false) {
					
					// 지수, 거듭제곱 추세선은 e, x 뒤의 지수부를 위첨자 폰트로 나눈다.
					// 2가지 이상의 폰트면 앞의 2개만 남긴다.
					if ((getTrendlineType() == 1) || (getTrendlineType() == 3)) {
						
						Strun[] textRuns = textDoc.getTextRuns();
						int e = 0;
						
						if (textRuns == null) {
							
							// With no runs yet, a second font is derived from the text document's
							// font, keeping its name, size, color and underline, and registered to
							// get its index.
							CellFontMgr cellFontMgr = getRootView().getCellFontMgr();
							CellFont newCellFont = (CellFont) cellFontMgr.get(TextDoc.getFontIndex(textDoc));
							
							CellFont eCellFont = new CellFont(newCellFont.getName(), newCellFont.getSize(),
									newCellFont.getFontColor(), false, false, newCellFont.getUnderline(), false, true,
									false);
							short indexOfECellFont = (short) cellFontMgr.add(eCellFont);
							
							// The split falls after the first 'e' (exponential) or the first 'x'
							// (power). In "y = 3e 0.2x", 'e' is at index 5, so the second run
							// starts at 6.
							if(getTrendlineType() == 1){ // exponential
								 e = equation.indexOf("e");
								
							}else{ // power
								 e = equation.indexOf("x");
							}
							 
							 short fontIndex1 = TextDoc.getFontIndex(textDoc);
							 short fontIndex2 = indexOfECellFont;

							 // 지수 거듭제곱 추세선만 $e$  , x    
							 Strun[] newRun = {new Strun((short) 0, fontIndex1), new Strun((short) ++e, fontIndex2)};
							 textDoc.setTextRuns(newRun);
							
						}else if(textRuns.length> 2 ){
							 
							 // Only the first two runs are rebuilt from their start positions and
							 // font indexes; one or two existing runs are left as they are.
							 short fontIndex1 = textRuns[0].getRunStart();
							 short fontIndex2 = textRuns[0].getFontIndex();
							 short fontIndex3 = textRuns[1].getRunStart();
							 short fontIndex4 = textRuns[1].getFontIndex();
							 Strun[] newRun = {new Strun(fontIndex1, fontIndex2), new Strun(fontIndex3, fontIndex4)};
							 textDoc.setTextRuns(newRun);
						}
					}
						
						
						// The frame's model is the text document and its parent is this trendline;
						// its text info is computed before it is added as a child.
						TrendLineEquation equationFrame = new TrendLineEquation(textDoc, this);
						equationFrame.calcTextInfo();
						add(equationFrame);
				}
			}
		}
	}

	@Override
	public void paint(ChartGraphics<?> g) {
		super.paint(g);
	}
}
