package org.springmodules.validation.bean.conf;

import org.springframework.util.ObjectUtils;
import org.springmodules.validation.util.condition.Condition;
import org.springmodules.validation.util.condition.common.AlwaysTrueCondition;

/**
 * <p>
 * Identifies a property that will be validated by cascading, optionally
 * only when an applicability condition holds.
 * </p>
 */
public class CascadeValidation {

	/** The name of the property to be validated. */
	private String propertyName;

	/** A condition that decides whether this property will be validated. */
	private Condition applicabilityCondition;

	/**
	 * <p>
	 * Creates a <code>CascadeValidation</code> for the property identified by
	 * the <code>propertyName</code> argument, which always applies.
	 * </p>
	 * @param propertyName the name of the property to validate.
	 * @precondition propertyName != null.
	 */
	public CascadeValidation(String propertyName) {
		// AlwaysTrueCondition makes this validation apply to every object.
		this(propertyName, new AlwaysTrueCondition());
	}

	/**
	 * <p>
	 * Creates a <code>CascadeValidation</code> for the property identified by
	 * the <code>propertyName</code> argument. This <code>CascadeValidation</code>
	 * is applicable if the condition passed as the <code>applicabilityCondition</code>
	 * parameter is <code>TRUE</code>. (A property to validate does not
	 * necessarily have to be always validated.)
	 * </p>
	 *
	 * @param propertyName the name of the property to validate.
	 * @param applicabilityCondition the condition that decides whether this
	 * <code>CascadeValidation</code> applies.
	 * @precondition propertyName != null.
	 */
	public CascadeValidation(String propertyName, Condition applicabilityCondition) {
		this.propertyName = propertyName;
		this.applicabilityCondition = applicabilityCondition;
	}

	/**
	 * @return the name of the property to validate.
	 */
	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * @return  the condition that decides whether this <code>CascadeValidation</code>
	 * applies.
	 */
	public Condition getApplicabilityCondition() {
		return applicabilityCondition;
	}

	/**
	 * <p>
	 * Replaces the current condition that decides whether this
	 * <code>CascadeValidation</code> applies.
	 * </p>
	 * @param applicabilityCondition the new condition to apply for this
	 * <code>CascadeValidation</code>.
	 */
	public void setApplicabilityCondition(Condition applicabilityCondition) {
		// Null is accepted here; equals and hashCode both tolerate a null condition.
		this.applicabilityCondition = applicabilityCondition;
	}

	/**
	 * Two instances are equal only when they share the exact runtime class, the property name and
	 * an equal (or both null) condition.
	 */
	public boolean equals(Object object) {

		if (this == object) {
			return true;
		}

		// getClass rather than instanceof, so a subclass instance never equals a plain
		// CascadeValidation.
		if (object == null || getClass() != object.getClass()) {
			return false;
		}

		CascadeValidation that = (CascadeValidation)object;
		// Throws NullPointerException if this instance was built with a null property name,
		// breaking the constructor precondition.
		if (!propertyName.equals(that.propertyName)) {
			return false;
		}

		return ObjectUtils.nullSafeEquals(applicabilityCondition,
										  that.applicabilityCondition);
	}

	/**
	 * Matches equals: a null condition adds 0. For example, a name hashing to 10 with a null
	 * condition gives 290.
	 */
	public int hashCode() {

		int result = propertyName.hashCode();
		return 29 * result + (applicabilityCondition != null
			                  ? applicabilityCondition.hashCode()
							  : 0);
	}
}
