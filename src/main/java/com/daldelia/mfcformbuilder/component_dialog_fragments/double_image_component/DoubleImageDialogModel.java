/*
 * Holds the up to two image URLs parsed by the controller and read by the dialog's
 * onDataPublished; either URL may be null.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.double_image_component;

class DoubleImageDialogModel {
  private String imageUrlOne;
  private String imageUrlTwo;

  String getImageUrlOne() {
    return imageUrlOne;
  }

  void setImageUrlOne(String imageUrlOne) {
    this.imageUrlOne = imageUrlOne;
  }

  String getImageUrlTwo() {
    return imageUrlTwo;
  }

  void setImageUrlTwo(String imageUrlTwo) {
    this.imageUrlTwo = imageUrlTwo;
  }
}
