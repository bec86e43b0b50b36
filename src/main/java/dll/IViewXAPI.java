package dll;

import com.sun.jna.Function;
import com.sun.jna.Library;
import com.sun.jna.Native;

import java.util.HashMap;
import java.util.Map;

/**
 * Java library to use the iViewX Application
 * 
 */
public class IViewXAPI
{
	private static final String JNA_LIBRARY_NAME_32BIT = "iViewXAPI.dll";
	private static final String JNA_LIBRARY_NAME_64BIT = "iViewXAPI64.dll";

	private static IViewXAPIDllLibrary dllInstance = null;
	private static boolean is64Bit = false;

	private IViewXAPI()
	{
        dllInstance = getDllInstance();
	}

    /**
	 * returns the dll dllInstance; initializes it if necessary
	 */
	public static IViewXAPIDllLibrary getDllInstance()
	{
		// Loaded only on the first call. Later calls return the same instance, so the bitness
		// check and the library load each run once.
		if (dllInstance == null)
        {
			is64Bit();

			// Off Windows JNA refuses the stdcall convention, so the library is called with the C one.
			Map<String, Object> options = new HashMap<String, Object>();
			if (!System.getProperty("os.name").contains("Windows"))
				options.put(Library.OPTION_CALLING_CONVENTION, Function.C_CONVENTION);

			if (is64Bit)
				dllInstance = (IViewXAPIDllLibrary) Native.loadLibrary(JNA_LIBRARY_NAME_64BIT, IViewXAPIDllLibrary.class, options);
	        else
	        	dllInstance = (IViewXAPIDllLibrary) Native.loadLibrary(JNA_LIBRARY_NAME_32BIT, IViewXAPIDllLibrary.class, options);
        }
		return dllInstance;
    }
	
	private static void is64Bit()
	{
		// 64-bit is chosen when the JVM's os.arch contains "64", so a 32-bit JVM on 64-bit Windows
		// loads the 32-bit library.
		is64Bit = (System.getProperty("os.arch").indexOf("64") != -1);

		System.out.println("Is 64 bit: " + is64Bit);
	}
}
