/*
 * Inherits all FileProvider behaviour unchanged under its own class name.
 */
package com.alnenor.util;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
