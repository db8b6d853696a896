/*
 * Builds twelve converters (double, string and logical, each in an array form and a single form,
 * each as an extended and a plain variant), all bound to the same book. Getters hand these
 * instances out, so callers share them instead of creating their own. Within each pair, the
 * variants differ only in the numeric arguments and flags passed at construction.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.ExtendedDoubleParamConverter;
import com.tf.cvcalc.doc.func.ExtendedStringParamConverter;
import com.tf.cvcalc.doc.func.IParamConstants;
import com.tf.cvcalc.doc.func.LogicalArrayParamConverter;
import com.tf.cvcalc.doc.func.LogicalParamConverter;
import com.tf.cvcalc.doc.func.StringArrayParamConverter;
import com.tf.cvcalc.doc.func.StringParamConverter;

public class FuncParamConvertProvider implements IParamConstants {
	/** DoubleArrayParamConverter that checks and converts to double array */
	private DoubleArrayParamConverter m_extendedDoubleArrayParamConverter;
	/** DoubleArrayParamConverter that checks and converts to double array */
	private DoubleArrayParamConverter m_doubleArrayParamConverter;
    /** DoubleParamConverter that checks and converts to double */
	private DoubleParamConverter m_extendedDoubleParamConverter;
	private DoubleParamConverter m_doubleParamConverter;
	/** StringArrayParamConverter that checks and converts to String array */
	private StringArrayParamConverter m_extendedStringArrayParamConverter;
	private StringArrayParamConverter m_stringArrayParamConverter;
    /** StringParamConverter that checks and converts to String */
	private StringParamConverter m_extendedStringParamConverter;
	private StringParamConverter m_stringParamConverter;
	private LogicalArrayParamConverter m_extendedLogicalArrayParamConverter;
	private LogicalArrayParamConverter m_logicalArrayParamConverter;
	private LogicalParamConverter m_extendedLogicalParamConverter;
    private LogicalParamConverter m_logicalParamConverter;
    
    /**
     * The book is the only input, and every converter is created here, so construction cost is
     * paid once per provider.
     */
    public FuncParamConvertProvider(CVBook book) {
		// Extended converters take the flags false, true, false and plain ones take true, false,
		// false, always in the same argument order.
		m_extendedDoubleArrayParamConverter = new DoubleArrayParamConverter(book, 555893796, 286344226, false, true, false);
	    // Every plain converter passes the same first number; only the second number varies by
	    // kind.
	    m_doubleArrayParamConverter = new DoubleArrayParamConverter(book, 572670498, 286343457, true, false, false);
	    // The extended double and string single converters are subclasses of their plain types,
	    // but they are stored in fields of the plain type, so callers see only the plain API.
	    m_extendedDoubleParamConverter = new ExtendedDoubleParamConverter(book, 1109541922, 303121442, false, true, false);
		m_doubleParamConverter = new DoubleParamConverter(book, 572670498, 303120673, true, false, false);
		
	    // The extended string converters share both numeric arguments with the extended double
	    // single converter, but the extended double array converter uses different ones.
	    m_extendedStringArrayParamConverter = new StringArrayParamConverter(book, 1109541922, 303121442, false, true, false);
	    // The plain string converters pass the same second number as all four logical converters.
	    m_stringArrayParamConverter = new StringArrayParamConverter(book, 572670498, 303120930, true, false, false);
	    m_extendedStringParamConverter = new ExtendedStringParamConverter(book, 1109541922, 303121442, false, true, false);
		m_stringParamConverter = new StringParamConverter(book, 572670498, 303120930, true, false, false);
		
		// The extended logical converters use a different first number from the other extended
		// converters.
		m_extendedLogicalArrayParamConverter = new LogicalArrayParamConverter(book, 1109541410, 303120930, false, true, false);
		m_logicalArrayParamConverter = new LogicalArrayParamConverter(book, 572670498, 303120930, true, false, false);
		m_extendedLogicalParamConverter = new LogicalParamConverter(book, 1109541410, 303120930, false, true, false);
		m_logicalParamConverter = new LogicalParamConverter(book, 572670498, 303120930, true, false, false);
	}
	
	/**
	 * @return Returns the doubleArrayParamConverter.
	 */
	public DoubleArrayParamConverter getDoubleArrayParamConverter() {
		// Each getter returns the instance created in the constructor; none of them creates or
		// replaces one.
		return m_doubleArrayParamConverter;
	}
	
	/**
	 * @return Returns the doubleParamConverter.
	 */
	public DoubleParamConverter getDoubleParamConverter() {
		return m_doubleParamConverter;
	}
	
    /**
     * @return Returns the extendedDoubleArrayParamConverter.
     */
    public DoubleArrayParamConverter getExtendedDoubleArrayParamConverter() {
        return m_extendedDoubleArrayParamConverter;
    }
    /**
     * @return Returns the extendedDoubleParamConverter.
     */
    public DoubleParamConverter getExtendedDoubleParamConverter() {
        return m_extendedDoubleParamConverter;
    }
    /**
     * @return Returns the extendedLogicalArrayParamConverter.
     */
    public LogicalArrayParamConverter getExtendedLogicalArrayParamConverter() {
        return this.m_extendedLogicalArrayParamConverter;
    }
    /**
     * @return Returns the extendedStringArrayParamConverter.
     */
    public StringArrayParamConverter getExtendedStringArrayParamConverter() {
        // This is the extended string array converter, which is of the plain class, unlike the
        // extended string single converter.
        return m_extendedStringArrayParamConverter;
    }
    
	/**
	 * @return Returns the logicalArrayParamConverter.
	 */
	public LogicalArrayParamConverter getLogicalArrayParamConverter() {
		return this.m_logicalArrayParamConverter;
	}
	
	/**
	 * @return Returns the logicalParamConverter.
	 */
	public LogicalParamConverter getLogicalParamConverter() {
		return this.m_logicalParamConverter;
	}
	
	/**
	 * @return Returns the stringArrayParamConverter.
	 */
	public StringArrayParamConverter getStringArrayParamConverter() {
		return m_stringArrayParamConverter;
	}

	/**
	 * @return Returns the stringParamConverter.
	 */
	public StringParamConverter getStringParamConverter() {
		return m_stringParamConverter;
	}
}
