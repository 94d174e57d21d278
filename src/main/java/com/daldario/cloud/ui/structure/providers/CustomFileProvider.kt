/*
 * Subclasses the AndroidX file provider unchanged, so files are shared through content URIs under
 * this class name.
 */
package com.daldario.cloud.ui.structure.providers

import androidx.core.content.FileProvider

class CustomFileProvider: FileProvider()
