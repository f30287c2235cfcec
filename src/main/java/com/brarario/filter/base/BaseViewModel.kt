/*
 * Empty ViewModel subclass that adds no members or behaviour.
 */
package com.brarario.filter.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
