/*
 * Maps a UUID string to plugins/WorldsBack/userdata/<uuid>.yml, relative to the working directory.
 * createFile creates the file when it is absent, while checkFile returns null in that case.
 */
package lanrevan.worldsback.util;

import java.io.File;
import java.io.IOException;

public class Files {
	
	// Creates a userdata file
	public static File createFile(String uuid) {
		File file = new File("plugins" + File.separator + "WorldsBack" + File.separator + "userdata" + File.separator
				+ uuid + ".yml");
		if (!file.exists()) {
			try {
				// If the userdata folder does not exist, this throws and the error is only
				// printed, so the returned file may still not exist.
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	// Checks if a userdata file exists
	public static File checkFile(String uuid) {
		File file = new File("plugins" + File.separator + "WorldsBack" + File.separator + "userdata" + File.separator
				+ uuid + ".yml");
		if (!file.exists()) {
			return null;
		} else {
			return file;
		}
	}

}
