package com.tf.calc.doc.func.standard.financial;

/**
 * ref. 방정식의 근 구하기 
 */
public class Bisect {
	/**
	 * ref. NonComputableException
	 */
	public static class NonComputableException extends Exception {
		public NonComputableException(String message) {
			super(message);
		}
	}
	
	LinearFunction m_Function;
	/**
	 * 근을 찾기 위해 시도하는 최대 횟수 
	 */
	int m_Trial = 100;
	/**
	 * 근을 찾을 때 허용하는 구간 폭의 최소 오차 
	 */
	double m_MinError = 0.1;
	double m_Guess = 0;
	/** 값의 최소 한계 */
	double min = - 1E16;
	/** 값의 최대 한계 */
	double max = 1E16;
	
	public Bisect(LinearFunction function) {
		setFunction(function);
	}
	
	/**
	 * Zero counts as non-negative, so a step from a negative value to exactly zero counts as a
	 * sign change.
	 */
	static boolean isSameSign(double d1, double d2) {
		return (d1 < 0) ? d2 < 0 : d2 >= 0;
	}
	
	/**
	 * 예상 값으로부터 양쪽으로 dx 씩 넓혀 가며 방정식을 풀 초기 범위를 구한다. 
	 * 즉, f(x) 값이 0이 되는 x 값을 찾을 때, 
	 * min 부터 max 까지의 범위 안에서 f(x) 값이 (+) 부분과 (-) 부분으로 나뉜다면 그 부분이
	 * 초기 범위가 된다. 
	 */
	public double[] getInitialRange() throws NonComputableException {
		// The scan step splits half the search width into m_Trial steps. With the defaults (±1E16,
		// 100 trials) dx is 1E14; with IRR's bounds -1..1 it is 2 / 2 / 100 = 0.01.
		double dx = (max - min) / 2 / m_Trial;
		boolean plus = false, minus = false;
	
		// Widens outward from the guess one dx at a time, testing [x, x+dx] above before [x-dx, x]
		// below. It stops only once both sides have passed their bounds, and then throws.
		for (double interval = 0; !plus || !minus; interval += dx) {
			double x = m_Guess + interval;
			if (x + dx <= max) {
				if (!isSameSign(m_Function.func(x), m_Function.func(x + dx))) {
					return new double[] {x, x + dx};
				}
			} else {
				plus = true;
			}
			
			x = m_Guess - interval;
			if (x - dx >= min) {
				if (!isSameSign(m_Function.func(x - dx), m_Function.func(x))) {
					return new double[] {x - dx, x};
				}
			} else {
				minus = true;
			}
		}
				
		throw new NonComputableException("Can't set range");
	}

	public double getMinError() {
		return m_MinError;
	}

	/**
	 * 이분법을 사용하여 방정식의 근을 구한다. 
	 * x0 ~ x1 구간을 반으로 나누어 f(x)의 부호가 바뀌는 쪽 구간을 남기는 일을 
	 * 구간의 폭이 최소 오차보다 작아질 때까지 반복한다. 
	 * @param x0 lower-bound
	 * @param x1 upper-bound
	 */
	public double getSolution(double x0, double x1) throws NonComputableException {
		double x2 = (x0 + x1) / 2;
		
		int trial = 0;
		while (trial < m_Trial) {
			// 최소 오차보다 작을 경우 x2를 반환 
			if (Math.abs(x1 - x0) < getMinError()) {
				// Halving from IRR's 0.01 step, ten rounds give 0.01 / 1024 ≈ 9.8e-6, which is
				// below 1e-5.
				return x2;
			}
			
			double d0 = m_Function.func(x0);
			double d1 = m_Function.func(x2);
			double d2 = m_Function.func(x1);
			
			// If f(x0) and f(mid) differ, the upper bound drops to the midpoint. If they agree and
			// f(mid) and f(x1) differ, the lower bound rises to it. If all three share a sign,
			// neither bound moves, so only the trial limit ends the loop.
			if (isSameSign(d0, d1)) {
				if (!isSameSign(d1, d2)) {
					// 근이 x2 ~ x1 사이에 있음
					x0 = x2;
				}
				
				// Setting x2 to x1 makes the next line leave the upper bound where it was.
				x2 = x1;
			}
			
			// 근이 있는 구간의 상한을 옮기고 새 중간점을 구함
			x1 = x2;
			x2 = (x0 + x1) / 2;
			trial++;
		}
		
		throw new NonComputableException("Can't solve this problem with bisection method");
	}

	public void setFunction(LinearFunction function) {
		m_Function = function;
	}

	/**
	 * Clamps against min and max as they are at call time; later setMin or setMax calls do not
	 * clamp the guess again.
	 */
	public void setGuess(double guess) {
		if (guess < min) {
			m_Guess = min;
		} else if (guess > max) {
			m_Guess = max;
		} else {
			m_Guess = guess;
		}
	}

	public void setMax(double max) {
		this.max = max;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public void setMinError(double minError) {
		m_MinError = minError;
	}

	public void setTrial(int trial) {
		m_Trial = trial;
	}
}
