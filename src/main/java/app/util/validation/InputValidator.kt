package app.util.validation

import android.text.InputType.TYPE_CLASS_PHONE
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_MASK_CLASS
import android.text.InputType.TYPE_MASK_VARIATION
import android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
import android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
import android.text.InputType.TYPE_TEXT_VARIATION_PERSON_NAME
import android.text.InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView
import kotlin.text.Regex

/**
 * Class for validating input view
 */
object InputValidator
{
	// A text-class inputType with this variation, whatever its flags
	private fun hasTextVariation(view: TextView, variation: Int): Boolean
	{
		return (view.inputType and (TYPE_MASK_CLASS or TYPE_MASK_VARIATION)) == (TYPE_CLASS_TEXT or variation)
	}

	private fun isEmailInput(view: TextView): Boolean
	{
		// Only a text inputType with this variation matches. Otherwise the text itself
		// must look like an email, and empty text never does.
		if (hasTextVariation(view, TYPE_TEXT_VARIATION_EMAIL_ADDRESS)) return true
		val text = view.textString() ?: return false
		return if (text.isEmpty()) false else Patterns.EMAIL_ADDRESS.matcher(text).matches()
	}

	private fun isPersonNameInput(view: TextView): Boolean
	{
		return hasTextVariation(view, TYPE_TEXT_VARIATION_PERSON_NAME)
	}

	private fun isPostalAddressInput(view: TextView): Boolean
	{
		return hasTextVariation(view, TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
	}

	private fun isPhoneInput(view: TextView): Boolean
	{
		return view.inputType == TYPE_CLASS_PHONE
	}

	private fun isPasswordInput(view: TextView): Boolean
	{
		// Either the text password variation or a password transformation on the view counts.
		if (hasTextVariation(view, TYPE_TEXT_VARIATION_PASSWORD))
		{
			return true
		}
		view.transformationMethod?.let {
			if (it is PasswordTransformationMethod)
			{
				return true
			}
		}
		return false
	}

	/**
	 * Luhn check of a card number with 12 to 19 digits, whitespace ignored.
	 */
	private fun isValidCreditCard(v: TextView): Boolean
	{
		val input =
			Regex("\\s").replace(v.textString(), "")

		// The length is checked after whitespace is removed. For example, "4111 1111 1111 1111"
		// counts as 16 digits.
		if (input.length < 12 || input.length > 19)
		{
			return false
		}

		var sum = 0
		var alternate = false
		for (i in input.length - 1 downTo 0)
		{
			var c = input[i]
			if (!c.isDigit()) return false // don't let non-numbers spoil the party.
			// Every second digit from the right is doubled. n % 10 + 1 is the same as n - 9 for
			// 10..18, so 7 becomes 14, then 5.
			var n = c.digitToInt()
			if (alternate)
			{
				n *= 2
				if (n > 9) n = n % 10 + 1
			}
			sum += n
			alternate = !alternate
		}
		return sum % 10 == 0
	}

	@JvmStatic
	fun isRecognizedField(view: View): Boolean
	{
		// Checks short-circuit left to right, and any single match makes the field recognized.
		return (view is TextView) && (isPasswordInput(view) || isValidCreditCard(view) || isPersonNameInput(
			view
		)
				|| isPostalAddressInput(view) || isPhoneInput(view) || isEmailInput(view))
	}
}

// The view's text as a String, or null when it has none
private fun TextView.textString(): String = text.toString()
