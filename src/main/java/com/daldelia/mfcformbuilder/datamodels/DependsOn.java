package com.daldelia.mfcformbuilder.datamodels;

/**
 * An entry of the form JSON's "dependsOn" list; the library reads none of its fields.
 */
public class DependsOn {
}
