/*
 * Runs an endless poll against a page through the IE add-on driver: each pass finds elements by
 * one fixed XPath, prints how many matched, clicks each of them, then waits one second.
 */
import com.valdetro.webdriver.By;
import com.valdetro.webdriver.OpkeyIEAddonDriver;
import com.valdetro.webdriver.exceptions.NotImplementedException;
import com.valdetro.webdriver.exceptions.NotSelectElementException;
import com.valdetro.webdriver.interfaces.IWebDriver;
import com.valdetro.webdriver.interfaces.WebElement;

import java.awt.AWTException;
import java.util.List;

public class Main {

	public static void main(String[] args) throws InterruptedException, com.valdetro.webdriver.exceptions.IllegalArgumentException, NotSelectElementException, NotImplementedException, AWTException {
		// The executable path is registered as a system property before the driver is constructed,
		// and the code then pauses five seconds.
		System.setProperty("com.valdetro.opkeyiedriver","C:\\Users\\example.user\\Desktop\\WebRecorder\\OpKeyWebAssistantAddons\\IE\\ConsoleApplication1\\bin\\Release\\OpKeyWebAssistant.exe"); 
		Thread.sleep(5000);
	
		IWebDriver driver =new OpkeyIEAddonDriver(9996);
		
		// Nothing breaks out of this loop, so only an exception or killing the process ends the
		// program.
		while (true) {

			List<WebElement> elements = driver.findElements("*",By.xpath("//*[@id=\"navbar-collapse\"]/ul/li[2]/a"));
			System.out.println("Elements found "+elements.size());
			// When nothing matches, no click happens and the pass just prints zero.
			for(WebElement element : elements){
				element.click();
			}
			Thread.sleep(1000);
		}

	}

}
