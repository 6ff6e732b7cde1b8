#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): puts the AARs' classes on the class path and links
the resources with Debian's aapt, writing R for the app and for each library."""
import glob
import os
import re
import subprocess
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "network.wuxian.neek"
target = os.path.abspath("target")
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "r")
libs = []

for aar in sorted(glob.glob(os.path.join(target, "aar", "*.aar"))):
    out = aar[:-4]
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        # aapt v1 rejects some resources written for aapt2: rewrite the unpacked copies.
        for path in glob.glob(os.path.join(out, "res", "*", "*.xml")):
            with open(path, encoding="utf-8") as f:
                text = f.read()
            folder = os.path.basename(os.path.dirname(path))
            if folder.startswith("values"):
                text = re.sub(r"<id name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
                text = re.sub(r"<attr [^>]*name=\"android:[^>]*>", lambda m: re.sub(r"\s*format=\"[^\"]*\"", "", m.group(0)), text)
            elif folder.startswith("layout"):
                text = re.sub(r"\"@id/", "\"@+id/", text)
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)
    jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if n.endswith(".class")])
    with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
        package = re.search(r"package=\"([^\"]+)\"", f.read()).group(1)
    libs.append((out, package))

for aar in glob.glob(os.path.join(target, "test-aar", "*.aar")):
    with zipfile.ZipFile(aar) as z, zipfile.ZipFile(z.open("classes.jar")) as jar:
        jar.extractall(os.path.join(target, "test-classes"), [n for n in jar.namelist() if n.endswith(".class")])

command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
           "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(target, "resources.ap_"),
           "--output-text-symbols", target, "-S", "src/main/res"]
for out, _ in libs:
    if os.path.isdir(os.path.join(out, "res")):
        command += ["-S", os.path.join(out, "res")]
os.makedirs(gen, exist_ok=True)
subprocess.run(command, check=True)

# Each library's R holds its own names, with the ids that the app's link gave them.
ids = {}
with open(os.path.join(target, "R.txt"), encoding="utf-8") as f:
    for line in f:
        kind, type_, name, value = line.rstrip("\n").split(" ", 3)
        ids[(type_, name)] = (kind, value)
for out, package in libs:
    rtxt = os.path.join(out, "R.txt")
    if package == PACKAGE or not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
        continue
    types = {}
    with open(rtxt, encoding="utf-8") as f:
        for line in f:
            kind, type_, name, _ = line.rstrip("\n").split(" ", 3)
            if (type_, name) in ids:
                kind, value = ids[(type_, name)]
                types.setdefault(type_, []).append(f"    public static {kind} {name} = {value};")
    body = "\n".join(f"  public static final class {t} {{\n" + "\n".join(v) + "\n  }" for t, v in types.items())
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write(f"package {package};\n\npublic final class R {{\n{body}\n}}\n")

# Robolectric reads the linked resources through this file on the test class path.
tools = os.path.join(classes, "com", "android", "tools")
os.makedirs(tools, exist_ok=True)
with open(os.path.join(tools, "test_config.properties"), "w", encoding="utf-8") as f:
    f.write(f"android_merged_manifest={os.path.abspath('src/main/AndroidManifest.xml')}\n"
            f"android_resource_apk={os.path.join(target, 'resources.ap_')}\n"
            f"android_custom_package={PACKAGE}\n")
