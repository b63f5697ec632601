/*
 * Wraps an ORO Perl5 matcher so callers can step through the matches of one compiled pattern in
 * one input. find moves to the next match, and group or group(i) then read that match. Call a
 * group method only after find has returned true, since getMatch holds the last successful match.
 * Each instance owns its own Perl5Matcher.
 */
package com.iss.itreasury.bs.util.regex;

import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Matcher;

public class Matcher {
	
	private PatternMatcher matcher = new Perl5Matcher();
	
	private PatternMatcherInput matcherInput = null;
	
	private org.apache.oro.text.regex.Pattern matchPattern = null;

	public Matcher(PatternMatcherInput patternMatcherInput, org.apache.oro.text.regex.Pattern pattern) {
		
		this.matcherInput = patternMatcherInput;
		this.matchPattern = pattern;
	}
	
	public boolean find() {
		
		return this.matcher.contains(this.matcherInput, this.matchPattern);
	}
	
	public String group() {
		
		MatchResult result = this.matcher.getMatch();
		return result.toString();
	}
	
	public String group(int i) {
		
		MatchResult result = this.matcher.getMatch();
		return result.group(i);
	}
}
