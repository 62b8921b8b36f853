/*
 * Reflective helper used by the binding-based bases: walks owner's class chain for the first
 * ViewBinding type argument and calls that class's static inflate(LayoutInflater, ViewGroup,
 * boolean).
 */
package com.talrera.module.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/** Inflates the ViewBinding class that owner's class (or a superclass) names as a type argument. */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(owner: Any, inflater: LayoutInflater, parent: ViewGroup?): VB {
    // Starts at the runtime class, so a subclass that is not itself generic still finds the
    // argument on the superclass it extends.
    var type: Class<*>? = owner.javaClass
    while (type != null) {
        val generic = type.genericSuperclass
        if (generic is ParameterizedType) {
            for (arg in generic.actualTypeArguments) {
                // Only concrete classes match; a type variable is skipped, so the binding must be
                // named as a real class somewhere in the chain.
                if (arg is Class<*> && ViewBinding::class.java.isAssignableFrom(arg)) {
                    val inflate = arg.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java,
                        Boolean::class.javaPrimitiveType)
                    // The invoke target is null because inflate is static; attachToParent is false
                    // since the callers set or return the root themselves.
                    return inflate.invoke(null, inflater, parent, false) as VB
                }
            }
        }
        type = type.superclass
    }
    throw IllegalStateException("${owner.javaClass.name} names no ViewBinding type")
}
