/*
 * Unchecked exception base that keeps the affected Fragment alongside its message.
 */
package app.fragment

import androidx.fragment.app.Fragment

abstract class FragmentException(
    @JvmField val fragment: Fragment,
    message: String?,
) : RuntimeException(message)
