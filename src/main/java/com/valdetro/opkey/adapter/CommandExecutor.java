/*
 * Adapts the ICommandExecutor interface to a separate driver process that carries out browser and
 * element operations. Each public operation builds a command through createFunctionObject, stamped
 * with the session id of the shared Executor, and sends it synchronously with a new Communicator.
 * The text that comes back is JSON: getDataValue turns it into a string or boolean, and Adapters
 * turns it into elements or window handles. launchDriver starts the driver executable with the
 * static port, and get opens Internet Explorer before telling the driver to attach. Element
 * operations identify an element only by its getElementid value, and overloads for
 * SeleniumWebElement or Selenium WebElement send the same commands.
 */
package com.valdetro.opkey.adapter;

import com.valdetro.webdriver.Accessor;
import com.valdetro.webdriver.By;
import com.valdetro.webdriver.SeleniumWebElement;
import com.valdetro.webdriver.WebElementClass;
import com.valdetro.webdriver.command.Context;
import com.valdetro.webdriver.command.Executor;
import com.valdetro.webdriver.interfaces.ICommandExecutor;
import com.valdetro.webdriver.interfaces.WebElement;
import com.valdetro.webdriver.utils.CommandString;
import com.valdetro.webdriver.utils.Communicator;
import com.valdetro.webdriver.utils.SeleniumConverter;

import java.awt.AWTException;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommandExecutor
  implements ICommandExecutor
{
  /**
   * Executor obtained from Context when this instance is constructed; createFunctionObject reads
   * its session id again for every command built.
   */
  private Executor executor = Context.getExecutor();
  /**
   * Shared by every instance because it is static. executeCmd prints it and passes it to the
   * driver process, and getFreePortForServer starts probing from it.
   */
  public static int port = 9996;

  @Override
  public void launchDriver()
  {
    // The driver executable's location comes only from this system property; there is no fallback
    // path.
    String driverpath = System.getProperty("com.valdetro.opkeyiedriver");
    executeCmd(driverpath);
  }

  @Override
  public void get(String url)
  {
    // Only Internet Explorer receives the URL; the launchBrowser command below carries an empty
    // data value.
    launchIe(url);
    try {
      // Gives the newly started browser two seconds before the driver is told to attach; if
      // interrupted, the trace is printed and the command is still sent.
      Thread.sleep(2000L);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    // Arguments are, in order: function name, function type, result type, accessor type, accessor
    // value, tag name and data value; every call in this class passes DRIVER and STRING for the
    // second and third.
    CommandString commandString = createFunctionObject("launchBrowser", "DRIVER", "STRING", "", "", "", "");
    new Communicator().SendToDriver(commandString);
  }

  public void navigateTo(String url)
  {
    // For browser-level commands the payload, here the URL, travels in the data value slot while
    // the accessor and tag slots stay empty.
    CommandString commandString = createFunctionObject("navigateBrowser", "DRIVER", "STRING", "", "", "", url);
    new Communicator().SendToDriver(commandString);
  }

  public void goBack()
  {
    CommandString commandString = createFunctionObject("goBackBrowser", "DRIVER", "STRING", "", "", "", "");
    new Communicator().SendToDriver(commandString);
  }

  public void goForward()
  {
    CommandString commandString = createFunctionObject("goForwardBrowser", "DRIVER", "STRING", "", "", "", "");
    new Communicator().SendToDriver(commandString);
  }

  public void refresh()
  {
    CommandString commandString = createFunctionObject("refreshBrowser", "DRIVER", "STRING", "", "", "", "");
    new Communicator().SendToDriver(commandString);
  }

  @Override
  public void closeBrowser()
  {
    CommandString commandString = createFunctionObject("closeBrowser", "DRIVER", "STRING", "", "", "", "");
    new Communicator().SendToDriver(commandString);
  }

  @Override
  public void closeAllBrosers()
  {
    CommandString commandString = createFunctionObject("closeAllBrowsers", "DRIVER", "STRING", "", "", "", "");
    new Communicator().SendToDriver(commandString);
  }

  @Override
  public WebElement findElement(String tagname, By by)
    throws com.valdetro.webdriver.exceptions.IllegalArgumentException
  {
    Accessor accessor = by.getAccessors();

    // The locator is sent as a driver-side name plus its value; for example, an xPath accessor is
    // sent as "xpath", and the tag name narrows the search.
    CommandString commandString = createFunctionObject("findElement", "DRIVER", "STRING", accessorTypeToString(accessor.getAccessorType()), accessor.getAccessorValue(), tagname, "");

    String data = new Communicator().SendToDriver(commandString);

    // The raw reply is handed to Adapters, which builds the WebElement from it.
    return new Adapters().findElementAdapter(data);
  }

  @Override
  public List<WebElement> findElementsBy(String tagname, By by)
    throws com.valdetro.webdriver.exceptions.IllegalArgumentException
  {
    // A null locator means every element with the tag is requested, so the accessor type and value
    // are sent as empty strings instead of calling by.getAccessors().
    if (by == null) {
      CommandString commandString = createFunctionObject("findElements", "DRIVER", "STRING", "", "", tagname, "");

      String data = new Communicator().SendToDriver(commandString);

      return new Adapters().findElementsAdapter(data);
    }
    Accessor accessor = by.getAccessors();

    CommandString commandString = createFunctionObject("findElements", "DRIVER", "STRING", accessorTypeToString(accessor.getAccessorType()), accessor.getAccessorValue(), tagname, "");

    String data = new Communicator().SendToDriver(commandString);
    return new Adapters().findElementsAdapter(data);
  }

  @Override
  public WebElement findElementInsideElement(WebElementClass element, String tagname, By by)
    throws com.valdetro.webdriver.exceptions.IllegalArgumentException
  {
    Accessor accessor = by.getAccessors();

    // Unlike single-element commands, the parent element's id goes in the data value slot, because
    // the accessor slots hold the child locator.
    CommandString commandString = createFunctionObject("findElementInsideElement", "DRIVER", "STRING", accessorTypeToString(accessor.getAccessorType()), accessor.getAccessorValue(), tagname, element.getElementid());

    String data = new Communicator().SendToDriver(commandString);
    return new Adapters().findElementAdapter(data);
  }

  @Override
  public List<WebElement> findElementsByInsideElement(WebElementClass element, String tagname, By by)
    throws com.valdetro.webdriver.exceptions.IllegalArgumentException
  {
    if (by == null) {
      // Same null-locator rule as findElementsBy, scoped to the children of the given element.
      CommandString commandString = createFunctionObject("findElementsInsideElement", "DRIVER", "STRING", "", "", tagname, element.getElementid());

      String data = new Communicator().SendToDriver(commandString);
      return new Adapters().findElementsAdapter(data);
    }
    Accessor accessor = by.getAccessors();

    CommandString commandString = createFunctionObject("findElementsInsideElement", "DRIVER", "STRING", accessorTypeToString(accessor.getAccessorType()), accessor.getAccessorValue(), tagname, element.getElementid());

    String data = new Communicator().SendToDriver(commandString);
    return new Adapters().findElementsAdapter(data);
  }

  @Override
  public void selectWindow(String title)
  {
    CommandString commandString = createFunctionObject("selectWindow", "DRIVER", "STRING", "", "", "", title);
    String data = new Communicator().SendToDriver(commandString);
    // The reply is only printed to standard output; nothing is parsed or returned.
    System.out.println(data);
  }

  @Override
  public void selectFrame(String framename)
  {
    CommandString commandString = createFunctionObject("selectFrameByName", "DRIVER", "STRING", "", "", "", framename);
    new Communicator().SendToDriver(commandString);
  }

  @Override
  public void selectFrame(WebElement element)
  {
    // A frame given as an element is addressed like other element commands: accessor type
    // "element" and the element id as accessor value.
    CommandString commandString = createFunctionObject("selectFrameByElement", "DRIVER", "STRING", "element", element.getElementid(), "", "");
    new Communicator().SendToDriver(commandString);
  }

  @Override
  public void selectFrame(int frameindex)
  {
    // The index travels as decimal text, so index 2 is sent as "2".
    CommandString commandString = createFunctionObject("selectFrameByIndex", "DRIVER", "STRING", "", "", "", String.valueOf(frameindex));

    new Communicator().SendToDriver(commandString);
  }

  @Override
  public void setdefaultContent()
  {
  }

  public String getPageSource()
  {
    return "";
  }

  public void defaultContent()
  {
    // Returns the driver to the top-level document after a frame selection.
    CommandString commandString = createFunctionObject("switchToDefaultContent", "DRIVER", "STRING", "", "", "", "");
    new Communicator().SendToDriver(commandString);
  }

  @Override
  public String getText(WebElementClass element)
  {
    // Element queries use accessor type "element" with the element id as accessor value, and an
    // empty tag name.
    CommandString commandString = createFunctionObject("getText", "DRIVER", "STRING", "element", element.getElementid(), "", "");
    String data = new Communicator().SendToDriver(commandString);
    // getDataValue pulls the "output" field of the first object in the JSON reply; it yields null
    // when the reply cannot be parsed.
    return (String) getDataValue(data, DataType.STRING);
  }

  public float getX(WebElementClass element)
  {
    // Coordinates are read as an attribute named "x" and parsed, so a reply of "120.5" gives
    // 120.5f. A null or non-numeric reply makes Float.parseFloat throw.
    String data = getAttribute(element, "x");
    return Float.parseFloat(data);
  }

  public float getY(WebElementClass element)
  {
    // Same conversion as getX, using the attribute named "y".
    String data = getAttribute(element, "y");
    return Float.parseFloat(data);
  }

  @Override
  public String getTagName(WebElementClass element)
  {
    CommandString commandString = createFunctionObject("getTagName", "DRIVER", "STRING", "element", element.getElementid(), "", "");
    String data = new Communicator().SendToDriver(commandString);
    return (String) getDataValue(data, DataType.STRING);
  }

  @Override
  public Point getSize(WebElementClass element)
  {
    CommandString commandString = createFunctionObject("getSize", "DRIVER", "STRING", "element", element.getElementid(), "", "");
    new Communicator().SendToDriver(commandString);

    return null;
  }

  @Override
  public String getAttribute(WebElementClass element, String attributename)
  {
    // The attribute name travels in the data value slot.
    CommandString commandString = createFunctionObject("getAttribute", "DRIVER", "STRING", "element", element.getElementid(), "", attributename);
    String data = new Communicator().SendToDriver(commandString);
    return (String) getDataValue(data, DataType.STRING);
  }

  @Override
  public boolean isDisplayed(WebElementClass element)
  {
    CommandString commandString = createFunctionObject("isDisplayed", "DRIVER", "STRING", "element", element.getElementid(), "", "");
    String data = new Communicator().SendToDriver(commandString);
    // The Boolean is unboxed here, so a null from getDataValue, which happens when the reply is
    // not valid JSON, throws NullPointerException.
    return (Boolean) getDataValue(data, DataType.BOOLEAN);
  }

  @Override
  public boolean isEnabled(WebElementClass element)
  {
    CommandString commandString = createFunctionObject("isEnabled", "DRIVER", "STRING", "element", element.getElementid(), "", "");
    String data = new Communicator().SendToDriver(commandString);
    return (Boolean) getDataValue(data, DataType.BOOLEAN);
  }

  @Override
  public boolean isMultiple(WebElementClass element) {
    CommandString commandString = createFunctionObject("isMultiple", "DRIVER", "STRING", "element", element.getElementid(), "", "");
    String data = new Communicator().SendToDriver(commandString);
    return (Boolean) getDataValue(data, DataType.BOOLEAN);
  }

  @Override
  public boolean isSelected(WebElementClass element)
  {
    CommandString commandString = createFunctionObject("isSelected", "DRIVER", "STRING", "element", element.getElementid(), "", "");
    String data = new Communicator().SendToDriver(commandString);
    return (Boolean) getDataValue(data, DataType.BOOLEAN);
  }

  public String getTitle()
  {
    CommandString commandString = createFunctionObject("getTitle", "DRIVER", "STRING", "", "", "", "");
    String data = new Communicator().SendToDriver(commandString);
    return (String) getDataValue(data, DataType.STRING);
  }

  public String getURL()
  {
    CommandString commandString = createFunctionObject("getURL", "DRIVER", "STRING", "", "", "", "");
    String data = new Communicator().SendToDriver(commandString);
    return (String) getDataValue(data, DataType.STRING);
  }

  // Probes ports upward from the default until a connection attempt fails
  private static int getFreePortForServer() {
    // Probing starts at the shared port but never changes the field itself.
    int myport = port;
    while (true) {
      Socket sock = new Socket();
      try
      {
        // Uses a 10 ms connect timeout. A successful connect means the port is taken, so the next
        // one is tried; any failure returns that port. With 9996 and 9997 in use, for example, the
        // result is 9998.
        sock.connect(new InetSocketAddress("localhost", myport), 10);
        myport++;
      } catch (Exception ce) {
        return myport;
      }
    }
  }
  protected void executeCmd(String path) {
    // Announces the shared port whether or not the process start below succeeds.
    System.out.println("*** OpKey IE Driver Server Started on PORT " + port);

    // For cmd's start command, the empty quoted argument is the window title, so the quoted path
    // is run as the program. The port is the program's single argument.
    ProcessBuilder pb = new ProcessBuilder("cmd", "/c", "start", "\"\"", "\"" + path + "\"", String.valueOf(port));
    try {
      // Returns without waiting for the driver to exit; a launch failure is only printed.
      pb.start();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  protected void launchIe(String url) {
    // Built from the ProgramFiles environment variable and used only as the working directory of
    // the start command.
    String programfiles64 = System.getenv("ProgramFiles");
    String iepath = programfiles64 + File.separator + "Internet Explorer" + File.separator;
    // Quoted so that cmd does not interpret characters such as & in the URL
    String quotedUrl = "\"" + url.replace("\"", "%22") + "\"";
    String[] args = { "cmd", "/c", "start", "iexplore.exe", quotedUrl };
    try {
      ProcessBuilder pb = new ProcessBuilder(args);
      pb.directory(new File(iepath));
      pb.start();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public CommandString createFunctionObject(String functionname, String functiontype, String functionreturntype, String accessortype, String accessorvalue, String tagname, String datavalue)
  {
    // Each call builds a fresh CommandString for the current session id; getCommandString produces
    // the value that Communicator.SendToDriver sends.
    CommandString command = new CommandString(this.executor.getSessionId());
    command.setFunctionName(functionname);
    command.setFunctionType(functiontype);
    command.setFunctionResultType(functionreturntype);
    command.setTagName(tagname);
    command.setAccessorType(accessortype);
    command.setAccessorValue(accessorvalue);
    command.setDataValue(datavalue);
    return command.getCommandString();
  }

  private String accessorTypeToString(Accessor.AccessorType acctype)
  {
    // Maps each supported accessor type to the name the driver expects. Only xPath is respelled,
    // as "xpath"; any other type yields null.
    if (acctype == Accessor.AccessorType.className)
      return "className";
    if (acctype == Accessor.AccessorType.id)
      return "id";
    if (acctype == Accessor.AccessorType.name)
      return "name";
    if (acctype == Accessor.AccessorType.text)
      return "text";
    if (acctype == Accessor.AccessorType.xPath)
      return "xpath";
    if (acctype == Accessor.AccessorType.cssSelector) {
      return "cssSelector";
    }
    return null;
  }

  @Override
  public void performClick(WebElementClass element)
  {
    // A plain driver-side click; the SeleniumWebElement overload further down adds native input
    // for some tags.
    CommandString commandString = createFunctionObject("clickElement", "DRIVER", "STRING", "element", element.getElementid(), "", "");
    new Communicator().SendToDriver(commandString);
  }

  public void performHover(WebElementClass element)
  {
    CommandString commandString = createFunctionObject("mouseHoverElement", "DRIVER", "STRING", "element", element.getElementid(), "", "");
    new Communicator().SendToDriver(commandString);
  }

  public void performFocus(WebElementClass element)
  {
    CommandString commandString = createFunctionObject("focusElement", "DRIVER", "STRING", "element", element.getElementid(), "", "");
    new Communicator().SendToDriver(commandString);
  }

  public void performDeFocus(WebElementClass element)
  {
    CommandString commandString = createFunctionObject("defocusElement", "DRIVER", "STRING", "element", element.getElementid(), "", "");
    new Communicator().SendToDriver(commandString);
  }

  @Override
  public void performSendKeys(WebElementClass element, String valuetotype)
  {
    CommandString commandString = createFunctionObject("sendKeysOnElement", "DRIVER", "STRING", "element", element.getElementid(), "", valuetotype);
    new Communicator().SendToDriver(commandString);
  }

  public void performTextClear(WebElementClass element)
  {
    CommandString commandString = createFunctionObject("clearText", "DRIVER", "STRING", "element", element.getElementid(), "", "");
    new Communicator().SendToDriver(commandString);
  }

  public void selectByIndex(WebElementClass element, int index)
  {
    // Option index is sent as decimal text in the data value slot, for example 0 becomes "0".
    CommandString commandString = createFunctionObject("selectByIndex", "DRIVER", "STRING", "element", element.getElementid(), "", String.valueOf(index));

    new Communicator().SendToDriver(commandString);
  }

  public void selectByValue(WebElementClass element, String value)
  {
    CommandString commandString = createFunctionObject("selectByValue", "DRIVER", "STRING", "element", element.getElementid(), "", value);

    new Communicator().SendToDriver(commandString);
  }

  public void selectByVisibleText(WebElementClass element, String value)
  {
    CommandString commandString = createFunctionObject("selectByVisibleText", "DRIVER", "STRING", "element", element.getElementid(), "", value);

    new Communicator().SendToDriver(commandString);
  }

  public List<WebElement> getAllSelectedOptions(WebElementClass element)
  {
    CommandString commandString = createFunctionObject("getAllSelectedOptions", "DRIVER", "STRING", "element", element.getElementid(), "", "");

    String data = new Communicator().SendToDriver(commandString);

    // The selected options come back as an element list parsed by Adapters.
    return new Adapters().findElementsAdapter(data);
  }

  public void deselectAll(WebElementClass element)
  {
    CommandString commandString = createFunctionObject("deselectAll", "DRIVER", "STRING", "element", element.getElementid(), "", "");

    new Communicator().SendToDriver(commandString);
  }

  public void deselectByIndex(WebElementClass element, int index)
  {
    // Mirrors selectByIndex but clears the option at that index.
    CommandString commandString = createFunctionObject("deselectByIndex", "DRIVER", "STRING", "element", element.getElementid(), "", String.valueOf(index));

    new Communicator().SendToDriver(commandString);
  }

  public void deselectByValue(WebElementClass element, String value)
  {
    CommandString commandString = createFunctionObject("deselectByValue", "DRIVER", "STRING", "element", element.getElementid(), "", value);

    new Communicator().SendToDriver(commandString);
  }

  public void deselectByVisibleText(WebElementClass element, String value)
  {
    CommandString commandString = createFunctionObject("deselectByVisibleText", "DRIVER", "STRING", "element", element.getElementid(), "", value);

    new Communicator().SendToDriver(commandString);
  }

  private Object getDataValue(String data, DataType datatype)
  {
    try
    {
      // The reply must be a JSON array whose first object has a string "output". For example,
      // [{"output":"true"}] read as BOOLEAN gives true.
      JSONArray jsonArray = new JSONArray(data);

      JSONObject jobject = jsonArray.getJSONObject(0);
      String output = jobject.getString("output");
      if (datatype == DataType.STRING)
        return output;
      // Non-numeric output gives -1 rather than an exception, so "12" becomes 12 and "abc" becomes
      // -1.
      if (datatype == DataType.INT) {
        try {
          return Integer.parseInt(output);
        } catch (NumberFormatException e) {
          return -1; } }
      // Same -1 result for unparsable text, as an Integer and not a Double.
      if (datatype == DataType.DOUBLE) {
        try {
          return Double.parseDouble(output);
        } catch (NumberFormatException e) {
          return -1; } }
      if (datatype == DataType.BOOLEAN) {
        // The match ignores case and anything other than "true" gives false; for example, "TRUE"
        // gives true and "yes" gives false.
        if (output.toLowerCase().equals("true"))
          return true;
        if (output.toLowerCase().equals("false")) {
          return false;
        }
        return false;
      }

      return null;
    }
    catch (JSONException e) {
      // Malformed JSON, an empty array or a missing "output" key all raise JSONException in
      // org.json; it is printed and null is returned.
      e.printStackTrace();
    }return null;
  }

  @Override
  public String getWindowHandle()
  {
    CommandString commandString = createFunctionObject("getWindowHandle", "DRIVER", "STRING", "", "", "", "");

    String data = new Communicator().SendToDriver(commandString);

    // Adapters extracts the single handle from the raw reply.
    return new Adapters().getWindowHandle(data);
  }

  @Override
  public Set<String> getWindowHandles()
  {
    CommandString commandString = createFunctionObject("getWindowHandles", "DRIVER", "STRING", "", "", "", "");

    String data = new Communicator().SendToDriver(commandString);

    // Adapters turns the reply into the set of open window handles.
    return new Adapters().getWindowHandles(data);
  }

  public static void Nativeclick(float x, float y) throws AWTException {
    // Creating the Robot throws AWTException when native input is unavailable, and the exception
    // propagates to the caller.
    Robot bot = new Robot();
    // Coordinates are screen pixels truncated toward zero, so (120.7, 300.2) moves to (120, 300).
    // A left press and release follow.
    bot.mouseMove((int)x, (int)y);
    bot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    bot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
  }

  public void performClick(SeleniumWebElement seleniumWebElement) {
    try {
      // Tag and type are read through the wrapped OpKey element; each read is a separate round
      // trip to the driver.
      if (seleniumWebElement.getOpKeyWebElement().getAttribute("tagname").toLowerCase().equals("input")) {
        if (seleniumWebElement.getOpKeyWebElement().getAttribute("type").toLowerCase().equals("file"))
        {
          System.out.println("*** OpKeyWebAssistant File Input Dialog Found");
          // The cast binds to getHeight() before the division, so the result is integer: a
          // 1080-pixel screen gives 540, and so does 1081.
          int halfheight = (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight() / 2;
          float x = seleniumWebElement.getOpKeyWebElement().getX();
          float y = seleniumWebElement.getOpKeyWebElement().getY();
          // Clicks natively at the element's x coordinate and the vertical middle of the screen,
          // then waits one second.
          Nativeclick(x, halfheight);

          Thread.sleep(1000L);
        }
      } else if (seleniumWebElement.getOpKeyWebElement().getAttribute("tagname").toLowerCase().equals("select"))
      {
        // A select list is clicked by the driver first; after 500 ms a native space key is held
        // for 200 ms.
        CommandString commandString = createFunctionObject("clickElement", "DRIVER", "STRING", "element", seleniumWebElement.getElementid(), "", "");
        new Communicator().SendToDriver(commandString);
        Thread.sleep(500L);
        Robot robot = new Robot();
        robot.keyPress(KeyEvent.VK_SPACE);
        Thread.sleep(200L);
        robot.keyRelease(KeyEvent.VK_SPACE);
      }
    } catch (Exception e) {
      // Any failure in the native branches, including a null attribute reply, is printed only, and
      // the click below still runs.
      System.out.println("*** OpKeyWebAssistant Exception Raised " + e.getMessage());
    }
    // This clickElement is sent for every tag after the branches above, so a select list receives
    // two clickElement commands in total.
    CommandString commandString = createFunctionObject("clickElement", "DRIVER", "STRING", "element", seleniumWebElement.getElementid(), "", "");
    new Communicator().SendToDriver(commandString);
  }

  public void performSendKeys(SeleniumWebElement seleniumWebElement, String keys)
  {
    // Same command as the WebElementClass overload, taking the id from the Selenium wrapper.
    CommandString commandString = createFunctionObject("sendKeysOnElement", "DRIVER", "STRING", "element", seleniumWebElement.getElementid(), "", keys);
    new Communicator().SendToDriver(commandString);
  }

  public void performTextClear(SeleniumWebElement seleniumWebElement) {
    CommandString commandString = createFunctionObject("clearText", "DRIVER", "STRING", "element", seleniumWebElement.getElementid(), "", "");
    new Communicator().SendToDriver(commandString);
  }

  public String getAttribute(SeleniumWebElement seleniumWebElement, String attributename) {
    CommandString commandString = createFunctionObject("getAttribute", "DRIVER", "STRING", "element", seleniumWebElement.getElementid(), "", attributename);

    String data = new Communicator().SendToDriver(commandString);
    return (String) getDataValue(data, DataType.STRING);
  }

  public String getTagName(SeleniumWebElement seleniumWebElement) {
    CommandString commandString = createFunctionObject("getTagName", "DRIVER", "STRING", "element", seleniumWebElement.getElementid(), "", "");

    String data = new Communicator().SendToDriver(commandString);
    return (String) getDataValue(data, DataType.STRING);
  }

  public String getText(SeleniumWebElement seleniumWebElement) {
    CommandString commandString = createFunctionObject("getText", "DRIVER", "STRING", "element", seleniumWebElement.getElementid(), "", "");

    String data = new Communicator().SendToDriver(commandString);
    return (String) getDataValue(data, DataType.STRING);
  }

  public boolean isDisplayed(SeleniumWebElement seleniumWebElement) {
    CommandString commandString = createFunctionObject("isDisplayed", "DRIVER", "STRING", "element", seleniumWebElement.getElementid(), "", "");

    String data = new Communicator().SendToDriver(commandString);
    return (Boolean) getDataValue(data, DataType.BOOLEAN);
  }

  public boolean isEnabled(SeleniumWebElement seleniumWebElement) {
    CommandString commandString = createFunctionObject("isEnabled", "DRIVER", "STRING", "element", seleniumWebElement.getElementid(), "", "");

    String data = new Communicator().SendToDriver(commandString);
    return (Boolean) getDataValue(data, DataType.BOOLEAN);
  }

  public boolean isSelected(SeleniumWebElement seleniumWebElement) {
    CommandString commandString = createFunctionObject("isSelected", "DRIVER", "STRING", "element", seleniumWebElement.getElementid(), "", "");

    String data = new Communicator().SendToDriver(commandString);
    return (Boolean) getDataValue(data, DataType.BOOLEAN);
  }

  public List<org.openqa.selenium.WebElement> findElementsByInsideElement(SeleniumWebElement seleniumWebElement, String tagname, By by) throws com.valdetro.webdriver.exceptions.IllegalArgumentException {
    if (by == null) {
      // Applies the same null-locator rule as the other find methods, with the parent id in the
      // data value slot.
      CommandString commandString = createFunctionObject("findElementsInsideElement", "DRIVER", "STRING", "", "", tagname, seleniumWebElement.getElementid());

      String data = new Communicator().SendToDriver(commandString);
      // The parsed OpKey elements are wrapped as Selenium WebElements by SeleniumConverter.
      return SeleniumConverter.convertOpKeyWebElementToSeleniumWebElement(new Adapters().findElementsAdapter(data));
    }

    Accessor accessor = by.getAccessors();

    CommandString commandString = createFunctionObject("findElementsInsideElement", "DRIVER", "STRING", accessorTypeToString(accessor.getAccessorType()), accessor.getAccessorValue(), tagname, seleniumWebElement.getElementid());

    String data = new Communicator().SendToDriver(commandString);
    return SeleniumConverter.convertOpKeyWebElementToSeleniumWebElement(new Adapters().findElementsAdapter(data));
  }

  public void selectByIndex(org.openqa.selenium.WebElement webElement, int index) {
    // Only SeleniumWebElement instances are accepted; any other WebElement implementation throws
    // ClassCastException here.
    SeleniumWebElement selWeb = (SeleniumWebElement)webElement;
    CommandString commandString = createFunctionObject("selectByIndex", "DRIVER", "STRING", "element", selWeb.getElementid(), "", String.valueOf(index));
    new Communicator().SendToDriver(commandString);
  }

  public void selectByVisibleText(org.openqa.selenium.WebElement webElement, String text) {
    SeleniumWebElement selWeb = (SeleniumWebElement)webElement;
    CommandString commandString = createFunctionObject("selectByVisibleText", "DRIVER", "STRING", "element", selWeb.getElementid(), "", text);
    new Communicator().SendToDriver(commandString);
  }

  public void selectByValue(org.openqa.selenium.WebElement webElement, String value) {
    SeleniumWebElement selWeb = (SeleniumWebElement)webElement;
    CommandString commandString = createFunctionObject("selectByValue", "DRIVER", "STRING", "element", selWeb.getElementid(), "", value);
    new Communicator().SendToDriver(commandString);
  }

  public JSONArray getAgilityXpathData(String base64PageSource, String base64Xpath)
    throws JSONException
  {
    // The base64 XPath travels as accessor value and the base64 page source as data value, under
    // accessor type "element".
    CommandString commandString = createFunctionObject("findElementByAgility", "DRIVER", "STRING", "element", base64Xpath, "", base64PageSource);

    String retData = new Communicator().SendToDriver(commandString);

    // Unlike the other queries, the reply is parsed directly, and a JSONException reaches the
    // caller.
    return new JSONArray(retData);
  }

  /**
   * Chooses the conversion getDataValue applies to the "output" text.
   */
  private enum DataType
  {
    INT, DOUBLE, STRING, BOOLEAN;
  }
}
