package org.springmodules.validation.bean.conf;

import org.springframework.validation.Validator;
import org.springmodules.validation.bean.rule.ValidationRule;

/**
 * <p>
 * Configuration for rule-based bean validation.
 * </p>
 *
 */
public interface BeanValidationConfiguration {

	/**
	 * <p>
	 * Returns the custom Validator to call before performing rule-based
	 * validation, or null if none.
	 * </p>
	 * @return the custom Validator to call before performing rule-based
	 * validation, or null if none.
	 */
	Validator getCustomValidator();

	/**
	 * <p>
	 * Returns the names of all the properties for which property rules have
	 * been registered, or an empty array if none.
	 * </p>
	 * @return the names of all the properties for which property rules have
	 * been registered, or an empty array if none.
	 */
	String[] getValidatedProperties();

	/**
	 * <p>
	 * Returns the property rules for the property identified by the
	 * <code>propertyName</code> parameter.
	 * </p>
	 * @param propertyName the property identifier.
	 * @return the property rules for the property identified by the
	 * <code>propertyName</code> parameter.
	 */
	ValidationRule[] getPropertyRules(String propertyName);

	/**
	 * <p>
	 * Returns the global rules registered for the validated class.
	 * </p>
	 * @return the global rules registered for the validated class.
	 */
    ValidationRule[] getGlobalRules();

    /**
     * <p>
     * Returns an array of the cascade validations that have to be performed
     * using this configuration.
     * </p>
     * @return an array of the cascade validations that have to be performed
     * using this configuration.
     */
    CascadeValidation[] getCascadeValidations();
}
