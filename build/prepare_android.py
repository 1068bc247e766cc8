#!/usr/bin/env python3
"""Build step of the app module (generate-sources): links the app's and the unpacked AARs' resources with
Debian's aapt into the resource apk Robolectric reads, and writes R for the app and for every library package.

usage: prepare_android.py <basedir> <build dir>
"""
import glob, os, re, shutil, subprocess, sys

APP_PACKAGE = "claptofind.claptofindmyphone.phonefinderpro"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

base, out = sys.argv[1], sys.argv[2]
unpacked = f"{base}/build/android-libs/target/aar-unpacked"
gen = f"{out}/generated-sources/r"

res_dirs, packages = [], []
for dest in sorted(glob.glob(f"{unpacked}/*")):
    manifest = open(f"{dest}/AndroidManifest.xml", encoding="utf-8").read()
    if os.path.isdir(f"{dest}/res") and os.listdir(f"{dest}/res"):
        res_dirs.append(f"{dest}/res")
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
# The API 29 framework has no "microphone" service type: aapt gets a copy without it, Robolectric reads the real one.
os.makedirs(f"{out}/aapt", exist_ok=True)
manifest = open(f"{base}/src/main/AndroidManifest.xml", encoding="utf-8").read()
with open(f"{out}/aapt/AndroidManifest.xml", "w", encoding="utf-8") as f:
    f.write(re.sub(r'\s*android:foregroundServiceType="[^"]*"', "", manifest))
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", f"{out}/aapt/AndroidManifest.xml", "-I", FRAMEWORK, "-S", f"{base}/src/main/res"]
for r in res_dirs:
    cmd += ["-S", r]
if os.path.isdir(f"{base}/src/main/assets"):
    cmd += ["-A", f"{base}/src/main/assets"]
cmd += ["-J", gen, "--custom-package", APP_PACKAGE, "-F", f"{out}/resources.ap_"]
subprocess.run(cmd, check=True)

# The app's R keeps every id; each library's R only extends its nested classes, so the ids are the same ones.
app_r = f"{gen}/{APP_PACKAGE.replace('.', '/')}/R.java"
text = open(app_r, encoding="utf-8").read().replace("public static final class", "public static class")
# android:lStar became the library's own lStar attribute (aapt v1 has no API 31): both names read it.
text = re.sub(r"(public static final int ColorStateListItem_lStar\s*=\s*(\d+);)",
              r"\1 public static final int ColorStateListItem_android_lStar = \2;", text)
open(app_r, "w", encoding="utf-8").write(text)
kinds = re.findall(r"public static class (\w+) \{", text)
for package in sorted(set(packages) - {APP_PACKAGE}):
    path = f"{gen}/{package.replace('.', '/')}/R.java"
    os.makedirs(os.path.dirname(path), exist_ok=True)
    body = "".join(f"    public static final class {k} extends {APP_PACKAGE}.R.{k} {{}}\n" for k in kinds)
    open(path, "w", encoding="utf-8").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")
