/*
 * An upload element model whose file type defaults to DEFAULT and size to 0.
 */
package com.daldario.cloud.ui.structure.elements

interface UploadElementModel: ElementModel {
    val elemFileType: String get() = "DEFAULT"
    val elemSize: Int get() = 0
}
