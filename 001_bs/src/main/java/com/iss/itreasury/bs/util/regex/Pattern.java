/*
 * Compiles a Perl5 expression with ORO into a holder and hands out matchers over strings. A
 * malformed expression surfaces as MalformedPatternException from compile.
 */
package com.iss.itreasury.bs.util.regex;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Compiler;

public class Pattern {

	/**
	 * One compiler is shared by every compile call across all threads, one call at a time.
	 */
	private static PatternCompiler compiler = new Perl5Compiler();

	private org.apache.oro.text.regex.Pattern compilerPattern = null;

	private Pattern(org.apache.oro.text.regex.Pattern regexPattern) {
		this.compilerPattern = regexPattern;
	}

	public static synchronized Pattern compile(String patternString)
			throws MalformedPatternException {

		org.apache.oro.text.regex.Pattern regexPattern = compiler
				.compile(patternString);

		return new Pattern(regexPattern);
	}

	public Matcher matcher(String matchString) {

		// Each call builds a fresh input and Matcher, so several matchers over the same Pattern
		// keep separate positions.
		PatternMatcherInput patternMatcherInput = new PatternMatcherInput(
				matchString);

		return new Matcher(patternMatcherInput, this.compilerPattern);
	}
}
