/* Stand-in for the EJS library's video capture: this project records no video. */
package org.colos.ejs.library.utils;

public class VideoUtil {
}
